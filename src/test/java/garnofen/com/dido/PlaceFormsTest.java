/*
 * Drives the review, check-in, place-search and add-place screens through Robolectric and then
 * checks what the test backend stored. Each form is built from the intent that the screen before
 * it started, so a test walks the same chain a user would: detail screen, form, image picker, and
 * the result handed back. pickPhoto carries a picker result back to a form, and the review test
 * uses it for each photo. search, results, openFilter and filterBy wrap the search screen's pager
 * and filter dialogs. Each filter change is confirmed with btnYes before the next search.
 */
package garnofen.com.dido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonObject;

import garnofen.com.dido.activity.AddPlaceActivity;
import garnofen.com.dido.activity.AlbumViewActivity;
import garnofen.com.dido.activity.CheckinActivity;
import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.activity.PlaceReviewActivity;
import garnofen.com.dido.activity.PlaceSearchActivity;
import garnofen.com.dido.activity.PlaceToCheckInActivity;
import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.api.ReviewService;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.caching.ImagePickerActivity;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Review;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * signedIn, synced, type, lastToast, rows, prefs and the backend field are called here without a
 * qualifier, so they come from AppTest.
 */
public class PlaceFormsTest extends AppTest {

	/**
	 * Picks a photo from the gallery through the picker button of a form.
	 */
	static void pickPhoto(Activity form, int button, String name) throws Exception {
		// The picker button first opens a choice dialog, and the neutral button is the choice
		// whose next activity this helper answers as a gallery pick.
		form.findViewById(button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Lets queued work run before the form's started intents are read.
		Host.idle();
		// The form's request intent is kept so the picker's result can later be delivered against
		// the same request.
		Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
		// The picker is built from that exact intent, as the system would start it.
		ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
		// The picker starts its own activity for a result, which is answered on the next line.
		Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
		// Answers with RESULT_OK and a file Uri of the named test image from Host.image.
		shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Host.image(name))));
		// Forwards whatever result code and intent the picker set, which completes the round trip
		// into the form.
		shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	@Test
	public void reviewWithTwoPhotosShowsInTheListsAndItsAlbumThenIsEditedAndDeleted() throws Exception {
		signedIn("thao.vu@dido.example");
		// openPlace returns only after the detail layout is visible, so the review button already
		// has a loaded place behind it.
		PlaceDetailActivity detail = PlacesTest.openPlace(2);
		detail.findViewById(R.id.btn_review_place_detail_view).performClick();
		// The form is built from the intent the detail screen started, so it receives whatever
		// extras the detail screen put on it.
		final PlaceReviewActivity form = Robolectric.buildActivity(PlaceReviewActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		// Two photos are picked, so the album opened later must show exactly two pages.
		pickPhoto(form, R.id.btn_camera_reviewplace_view, "bun-cha.png");
		pickPhoto(form, R.id.btn_camera_reviewplace_view, "nem-ran.png");
		((SeekBar) form.findViewById(R.id.reviewPlaceProductSeekbar)).setProgress(8);
		((SeekBar) form.findViewById(R.id.reviewPlaceServiceSeekbar)).setProgress(6);
		EditText content = (EditText) form.findViewById(R.id.reviewPlaceContentEditText);
		// This text is 13 characters ("Bún chả ngon."), below the 50-character minimum that the
		// toast on the next check names, so the first submit is rejected.
		type(content, "Bún chả ngon.");
		form.findViewById(R.id.reviewPlaceSubmitBtn).performClick();
		assertEquals("Nội dung đánh giá phải từ 50 ký tự trở lên.", lastToast());
		// The longer text passes the length check, and this submit goes through.
		type(content, "Bún chả nướng thơm, nước chấm vừa miệng, nem rán giòn, quán đông nhưng phục vụ nhanh.");
		form.findViewById(R.id.reviewPlaceSubmitBtn).performClick();
		// The form finishing is the sign that the upload and the review post have completed.
		Host.waitFor(() -> form.isFinishing());
		assertEquals("Đánh giá và gửi ảnh thành công.", lastToast());

		// A fresh detail screen is opened so that it loads the review that was just posted.
		final PlaceDetailActivity again = PlacesTest.openPlace(2);
		final ListView latest = (ListView) again.findViewById(R.id.ll_review_content_place_detail_view);
		// The detail screen lists only the latest review, so the count is expected to settle at 1.
		Host.waitFor(() -> latest.getAdapter().getCount() == 1);
		Review shown = (Review) latest.getAdapter().getItem(0);
		// 8 is the value given to the product seek bar before submitting.
		assertEquals(8, shown.getProductPoint());
		// A row view is built straight from the adapter so that its photo and menu icons can be
		// clicked.
		View row = latest.getAdapter().getView(0, null, latest);
		row.findViewById(R.id.iv_review_item).performClick();
		// The album is started through the application context, so its intent is read from the
		// app's shadow and not from the detail screen's.
		AlbumViewActivity album = Robolectric.buildActivity(AlbumViewActivity.class,
				shadowOf(Host.app()).getNextStartedActivity()).setup().get();
		assertEquals(2, ((ViewPager) album.findViewById(R.id.vp_images_view)).getAdapter().getCount());

		row.findViewById(R.id.iv_menu_review_item).performClick();
		// "Sửa" is the edit item of the row's popup menu.
		Host.clickPopupItem("Sửa");
		final PlaceReviewActivity edit = Robolectric.buildActivity(PlaceReviewActivity.class,
				shadowOf(Host.app()).getNextStartedActivity()).setup().get();
		// The edit form must open with the saved review's text already filled in.
		assertEquals(shown.getContent(), text((EditText) edit.findViewById(R.id.reviewPlaceContentEditText)));
		pickPhoto(edit, R.id.btn_camera_reviewplace_view, "tra-da.png");
		((SeekBar) edit.findViewById(R.id.reviewPlaceProductSeekbar)).setProgress(9);
		edit.findViewById(R.id.reviewPlaceSubmitBtn).performClick();
		Host.waitFor(() -> edit.isFinishing());
		assertEquals("Đánh giá và gửi ảnh thành công.", lastToast());
		Review edited = ReviewService.getLatestReview(2);
		assertEquals(9, edited.getProductPoint());
		// The review now has 3 images, the 2 from the first submit plus the 1 added in the edit.
		assertEquals(3, edited.getAlbum().getImageList().size());

		// The same row view is reused, and its menu now takes the delete item ("Xóa") on the next
		// line.
		row.findViewById(R.id.iv_menu_review_item).performClick();
		Host.clickPopupItem("Xóa");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		// The deletion toast appears asynchronously, so the test waits for it instead of reading
		// it once.
		Host.waitFor(() -> "Đã xóa".equals(lastToast()));
		// Page 1 of place 2's reviews must now be empty.
		assertTrue(ReviewService.getReviews(2, 1).isEmpty());
	}

	@Test
	public void checkInWithAPhotoFromANearbyPlace() throws Exception {
		synced();
		signedIn("quang.do@dido.example");
		// Sets the device location that the nearby list is sorted from.
		PlacesTest.atHoanKiemLake();
		final PlaceToCheckInActivity nearby = Robolectric.buildActivity(PlaceToCheckInActivity.class).setup().get();
		// The list is read again on each check, and the screen counts as loaded once it holds 7
		// rows.
		Host.waitFor(() -> rows(QuestionsTest.listIn(nearby.getWindow().getDecorView(), R.id.lvPlaces)) == 7);
		ListView list = QuestionsTest.listIn(nearby.getWindow().getDecorView(), R.id.lvPlaces);
		// Position 1 is the row that these tests treat as the first place in pull-to-refresh
		// lists.
		list.performItemClick(null, 1, 0);
		// The intent is kept because its placeId extra identifies the place whose check-in count
		// is checked at the end.
		Intent open = shadowOf(nearby).getNextStartedActivity();
		PlaceDetailActivity detail = Robolectric.buildActivity(PlaceDetailActivity.class, open).setup().get();
		// The check-in button is clicked only after the detail has loaded the place.
		Host.waitFor(() -> detail.findViewById(R.id.ll_main_layout_place_detail_view).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.btn_check_in_place_detail_view).performClick();
		final CheckinActivity checkin = Robolectric.buildActivity(CheckinActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		// Unlike the review form, the check-in image button goes straight to the picker with no
		// choice dialog.
		checkin.findViewById(R.id.btn_add_image_checkin_view).performClick();
		Intent pick = shadowOf(checkin).getNextStartedActivityForResult().intent;
		ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
		Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
		// On this path the picker asks the camera for a capture.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera's EXTRA_OUTPUT Uri is resolved to a file path through the DATA column,
		// because the photo must exist at that path.
		try (Cursor entry = picker.getContentResolver().query((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
				new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
			entry.moveToFirst();
			File photo = new File(entry.getString(0));
			// Parent directories are created before copying, because Files.copy fails when the
			// target's folder is missing.
			photo.getParentFile().mkdirs();
			Files.copy(Host.image("ho-guom.png").toPath(), photo.toPath());
		}
		// A capture returns no data intent, so the picker has to find the photo at the output
		// path.
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
		shadowOf(checkin).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		type((EditText) checkin.findViewById(R.id.et_content_checkin_view), "Ngồi ngắm hồ Gươm buổi sáng.");
		checkin.findViewById(R.id.btn_submit_checkin_view).performClick();
		Host.waitFor(() -> checkin.isFinishing());
		assertEquals("Checkin thành công.", lastToast());
		// Falls back to 0 when the extra is missing, which matches no place and would fail the
		// next assertion.
		long placeId = open.getLongExtra("placeId", 0);
		assertEquals(1, PlaceService.getPlace(placeId, prefs().getAuthToken(), prefs().getUserId()).getNumberOfCheckin());
		// The dashboard reports counts as strings, and the single check-in with a photo is
		// expected to add one album for the user.
		assertEquals("1", UserApi.getDashboard(prefs().getAuthToken(), prefs().getUserId()).getNum_album());
	}

	@Test
	public void checkInOpenedBeforeThePlaceHasLoaded() throws Exception {
		signedIn("quang.do@dido.example");
		// Only placeId is given and the Place extra is null, which is what the check-in screen
		// sees when it opens before the detail has loaded its place.
		Intent early = new Intent(Host.app(), CheckinActivity.class).putExtra("place", (Place) null).putExtra("placeId", 1L);
		final CheckinActivity checkin = Robolectric.buildActivity(CheckinActivity.class, early).setup().get();
		type((EditText) checkin.findViewById(R.id.et_content_checkin_view), "Ghé ăn sáng.");
		// Submitting without a photo must still succeed, using the placeId extra alone.
		checkin.findViewById(R.id.btn_submit_checkin_view).performClick();
		Host.waitFor(() -> checkin.isFinishing());
		assertEquals("Checkin thành công.", lastToast());
	}

	private static ListView results(PlaceSearchActivity search, int tab) {
		// Returns the result list inside page `tab` of the search pager, which is null until that
		// page's fragment exists.
		return QuestionsTest.listIn(Host.pagerPage(search, R.id.viewpager, tab), R.id.lvResult);
	}

	private static void search(final PlaceSearchActivity search, String text, final int found) throws Exception {
		type((EditText) search.findViewById(R.id.edtSearch), text);
		search.findViewById(R.id.btnSearch).performClick();
		// Page 0 must exist before its rows are counted. When no result is expected, the no-result
		// label must also be visible, so an empty but unfinished page is not taken as the answer.
		Host.waitFor(() -> Host.pagerPage(search, R.id.viewpager, 0) != null && rows(results(search, 0)) == found
				&& (found > 0 || Host.pagerPage(search, R.id.viewpager, 0).findViewById(R.id.tvNoResult).getVisibility() == View.VISIBLE));
	}

	private static View openFilter(PlaceSearchActivity search) {
		search.findViewById(R.id.btnFilter).performClick();
		Host.idle();
		// Returns the view of the filter dialog that the click just opened.
		return Host.dialogView();
	}

	/**
	 * Opens a row of the filter dialog and checks the items at these rows of its list.
	 */
	private static void filterBy(View filter, int row, int... items) throws Exception {
		filter.findViewById(row).performClick();
		Host.idle();
		final ListView list = (ListView) Host.dialogView().findViewById(R.id.lvDistrict);
		// The dialog's list fills asynchronously, so the rows are checked only after it has items.
		Host.waitFor(() -> list.getAdapter().getCount() > 0);
		for (int item : items) {
			QuestionsTest.checkRow(list, item, R.id.chkDistrictz);
		}
		// The submit button belongs to the inner check-list dialog, and clicking it returns to the
		// filter dialog.
		Host.dialogView().findViewById(R.id.btnSubmit).performClick();
		Host.idle();
	}

	@Test
	public void searchFindsPlacesByTextAndByFiltersAndNotByAFilterThatExcludesThem() throws Exception {
		synced();
		final PlaceSearchActivity search = Robolectric.buildActivity(PlaceSearchActivity.class).setup().get();
		// The text search finds one place, and row 1 of that list is place 2.
		search(search, "bún chả", 1);
		assertEquals(2, ((Place) results(search, 0).getAdapter().getItem(1)).getPlaceId());
		// The second results tab must also fill before the filter is opened.
		Host.waitFor(() -> Host.pagerPage(search, R.id.viewpager, 1) != null && rows(results(search, 1)) > 0);

		View filter = openFilter(search);
		filterBy(filter, R.id.trCategoty, 1);
		filter.findViewById(R.id.btnYes).performClick();
		Host.idle();
		// With category row 1 chosen, the same text finds nothing, so the filter excludes place 2.
		search(search, "bún chả", 0);
		// An empty text with that filter finds one place, place 3.
		search(search, "", 1);
		assertEquals(3, ((Place) results(search, 0).getAdapter().getItem(1)).getPlaceId());

		filter = openFilter(search);
		filterBy(filter, R.id.trCategoty, 0);
		filter.findViewById(R.id.trCost).performClick();
		Host.idle();
		View cost = Host.dialogView();
		// The cleared minimum is cancelled, and then the dialog is reopened and given a 150 to 300
		// range.
		type((EditText) cost.findViewById(R.id.edtMin), "");
		cost.findViewById(R.id.btnCancel).performClick();
		Host.idle();
		filter.findViewById(R.id.trCost).performClick();
		Host.idle();
		cost = Host.dialogView();
		type((EditText) cost.findViewById(R.id.edtMin), "150");
		type((EditText) cost.findViewById(R.id.edtMax), "300");
		cost.findViewById(R.id.btnSubmit).performClick();
		Host.idle();
		filter.findViewById(R.id.btnYes).performClick();
		Host.idle();
		search(search, "", 1);
		// With category row 0 and the 150 to 300 cost range, the single result is place 4.
		assertEquals(4, ((Place) results(search, 0).getAdapter().getItem(1)).getPlaceId());

		filter = openFilter(search);
		// Adding time row 2 keeps place 4 as the single result.
		filterBy(filter, R.id.trTime, 2);
		filter.findViewById(R.id.btnYes).performClick();
		Host.idle();
		search(search, "", 1);
		assertEquals(4, ((Place) results(search, 0).getAdapter().getItem(1)).getPlaceId());
	}

	@Test
	public void suggestedPlaceWithItsTappedLocationReachesTheBackend() throws Exception {
		synced();
		signedIn("tuan.bui@dido.example");
		final AddPlaceActivity add = Robolectric.buildActivity(AddPlaceActivity.class).setup().get();
		add.findViewById(R.id.btn_submit_add_place_view).performClick();
		// Submitting the empty form must show the fill_info toast and stay open.
		assertEquals(add.getString(R.string.fill_info), lastToast());
		type((EditText) add.findViewById(R.id.tv_name_add_place_view), "Bánh cuốn Thanh Vân");
		type((EditText) add.findViewById(R.id.tv_address_add_place_view), "14 Hàng Gà");
		type((EditText) add.findViewById(R.id.tv_phone_add_place_view), "0438280608");
		type((EditText) add.findViewById(R.id.et_des_add_place_view), "Bánh cuốn nóng, chả quế.");
		type((EditText) add.findViewById(R.id.et_min_price_add_new_place), "30");
		type((EditText) add.findViewById(R.id.et_max_price_add_new_place), "60");
		add.findViewById(R.id.tvDistrict_add_place_view).performClick();
		Host.idle();
		final ListView districts = (ListView) Host.dialogView().findViewById(R.id.lvCity);
		// The district dialog is ready once it lists 3 districts, and picking row 0 later shows as
		// district_id 1.
		Host.waitFor(() -> districts.getAdapter().getCount() == 3);
		districts.performItemClick(null, 0, 0);
		View map = ((SupportMapFragment) add.getSupportFragmentManager().findFragmentById(R.id.map_add_place_view)).getView();
		// Tapping the map's centre sets the location, which must reach the backend as a latitude
		// within 0.5 of 21.0.
		Host.tapCentre(map);
		add.findViewById(R.id.btn_submit_add_place_view).performClick();
		Host.waitFor(() -> add.isFinishing());
		// The first suggestion recorded by the backend store is the one this form sent.
		JsonObject sent = backend.store.suggestions().get(0);
		assertEquals("Bánh cuốn Thanh Vân", sent.get("title").getAsString());
		assertEquals(1, sent.get("district_id").getAsLong());
		assertEquals(21.0, sent.get("latitude").getAsDouble(), 0.5);
	}
}
