/*
 * Exercises a signed-in user's screens under Robolectric: the settings dashboard counts and avatar
 * flow, profile and password edits, the activity feed, the personal lists and their paging, review
 * deletion, and reporting another user from a question. Data is seeded through the app's own
 * service calls using the token and user id currently held in preferences, so signedIn must come
 * before any seeding, and a later signedIn switches which account those calls act for. Results are
 * checked both on screen, by waiting for row counts or texts, and on the server through fetch
 * calls.
 */
package garnofen.com.dido;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import garnofen.com.dido.activity.UserActivitiesActivity;
import garnofen.com.dido.activity.UserPlaceCheckInActivity;
import garnofen.com.dido.activity.UserPlaceLikedActivity;
import garnofen.com.dido.activity.UserPlaceReviewsActivity;
import garnofen.com.dido.activity.UserProfileActivity;
import garnofen.com.dido.activity.UserQuestionActivity;
import garnofen.com.dido.activity.UserQuestionAnsweredActivity;
import garnofen.com.dido.activity.UserSettingsActivity;
import garnofen.com.dido.activity.AnswerActivity;
import garnofen.com.dido.api.AnswerService;
import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.api.ReviewService;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.caching.ImagePickerActivity;
import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.entities.Review;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

public class UserScreensTest extends AppTest {

	/**
	 * setup runs the whole create, start and resume sequence, so any loading the screen begins on
	 * creation is already running when the test starts waiting.
	 */
	private static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/**
	 * Gives the same score to all four criteria; it is package-private, so other tests in the
	 * package can build reviews the same way.
	 */
	static Review review(String content, int points) {
		Review review = new Review();
		review.setContent(content);
		review.setProductPoint(points);
		review.setPricePoint(points);
		review.setServicePoint(points);
		review.setSpacePoint(points);
		return review;
	}

	/**
	 * Every list screen tested here keeps its pull-to-refresh list under the id lvQuestion, even
	 * the ones listing places; this unwraps the inner ListView so rows can be counted.
	 */
	private static ListView list(Activity screen) {
		return ((com.handmark.pulltorefresh.library.PullToRefreshListView) screen.findViewById(R.id.lvQuestion))
				.getRefreshableView();
	}

	/**
	 * One of each thing a user makes, through the app's own calls.
	 */
	private long makeOneOfEach() {
		// Creates exactly one like, check-in, review, question and answer for the current user,
		// using different place ids, and returns the question id so callers can answer or vote on
		// it.
		AppPreferences prefs = prefs();
		String token = prefs.getAuthToken();
		long user = prefs.getUserId();
		PlaceService.likePlace(1, token, user);
		PlaceService.checkIn(2, "Ngồi đây làm việc cả chiều.", new ArrayList<String>(), token, user);
		ReviewService.addReview(token, user, 3, review("Quán rộng, đồ uống ngon, nhân viên thân thiện và phục vụ nhanh nhẹn.", 8));
		long question = ask("Quán bún chả nào đông khách nhất phố cổ Hà Nội?", false);
		AnswerService.addAnswer(new Answer("Bún chả Hương Liên, rất nổi tiếng.", new ArrayList<>(Arrays.asList(2L))), token,
				question, user);
		return question;
	}

	@Test
	public void dashboardCountsTheUsersOwnRecords() throws Exception {
		signedIn("tuan.ngo@dido.example");
		makeOneOfEach();
		final UserSettingsActivity settings = open(UserSettingsActivity.class);
		// Only the like count is awaited; the other four are then read directly, which relies on
		// them being filled by the same load.
		Host.waitFor(() -> text((TextView) settings.findViewById(R.id.tvPlaceLike)).equals("1 yêu thích"));
		assertEquals("1 check-in", text((TextView) settings.findViewById(R.id.tvPlaceCheckIn)));
		assertEquals("1 đánh giá", text((TextView) settings.findViewById(R.id.tvPlaceReview)));
		assertEquals("1 câu hỏi", text((TextView) settings.findViewById(R.id.tvQuestion)));
		assertEquals("1 trả lời", text((TextView) settings.findViewById(R.id.tvAnswer)));
		// The five records seeded above must bring the stored point total to 20.
		assertEquals(20, prefs().getPoints());
	}

	@Test
	public void avatarPickedFromTheGalleryIsCroppedUploadedAndShown() throws Exception {
		signedIn("uyen.luu@dido.example");
		final UserSettingsActivity settings = open(UserSettingsActivity.class);
		settings.findViewById(R.id.imgAvatar).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Host.idle();
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		// The picker is built from the very intent that settings started, so its result can be
		// handed back to settings later.
		ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
		Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File image = Host.image("chan-dung.png");
		byte[] picked = Files.readAllBytes(image.toPath());
		// Registers a crop activity for the CROP intent on this file, so the picker has something
		// to resolve the crop request to.
		ResolveInfo cropApp = new ResolveInfo();
		cropApp.activityInfo = new ActivityInfo();
		cropApp.activityInfo.packageName = "crop.example";
		cropApp.activityInfo.name = "crop.example.CropActivity";
		cropApp.nonLocalizedLabel = "Cắt ảnh";
		shadowOf(Host.app().getPackageManager()).addResolveInfoForIntent(
				new Intent("com.android.camera.action.CROP").setDataAndType(Uri.fromFile(image), "image/*"), cropApp);
		shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
		// The picker names its output file through EXTRA_OUTPUT; copying a different image there
		// plays the part of what the cropper wrote.
		File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.copy(Host.image("cat.png").toPath(), cropped.toPath());
		shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent());
		Host.idle();
		// The picked file must stay unchanged, which shows that cropping writes only to the new
		// output file.
		assertArrayEquals(picked, Files.readAllBytes(image.toPath()));
		// Robolectric does not pass results between activities that were built separately, so the
		// picker's result code and intent are delivered to settings by hand.
		shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The stored avatar must be the local cropped file, while the server copy gets an address
		// under its uploads path.
		Host.waitFor(() -> prefs().getAvatar().equals(cropped.getPath()));
		Host.waitFor(() -> ((android.widget.ImageView) settings.findViewById(R.id.imgAvatar)).getDrawable() != null);
		String uploaded = UserApi.fetchUser(prefs().getUserId()).getAvatar();
		assertTrue(uploaded.startsWith("http://backend.example/uploads/"));
	}

	@Test
	public void profileChangesAreSaved() throws Exception {
		signedIn("vy.ta@dido.example");
		final UserProfileActivity profile = open(UserProfileActivity.class);
		type((EditText) profile.findViewById(R.id.edtFirstName), "Vy");
		type((EditText) profile.findViewById(R.id.edtLastName), "Tạ");
		type((EditText) profile.findViewById(R.id.edtPhone), "0912345678");
		profile.findViewById(R.id.tvGender).performClick();
		Host.idle();
		((ListView) Host.dialogView().findViewById(R.id.lvCity)).performItemClick(null, 0, 0);
		profile.findViewById(R.id.tvDOB).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at zero, so month 2 is March: the screen shows 05/03/1995 as
		// day/month/year, while the server and preferences store 1995-03-05.
		picker.updateDate(1995, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals("05/03/1995", text((TextView) profile.findViewById(R.id.tvDOB)));
		profile.findViewById(R.id.btnChange).performClick();
		Host.waitFor(() -> profile.getString(R.string.update_profile_success).equals(lastToast()));
		User saved = UserApi.fetchUser(prefs().getUserId());
		assertEquals("Vy", saved.getFirstName());
		assertEquals("1995-03-05", saved.getDob());
		assertEquals(0, saved.getGender());
		assertEquals("1995-03-05", prefs().getDob());
	}

	@Test
	public void changingThePasswordChecksTheNewOneTwiceThenSavesIt() throws Exception {
		signedIn("xuan.la@dido.example");
		final UserProfileActivity profile = open(UserProfileActivity.class);
		profile.findViewById(R.id.tvResetPass).performClick();
		Host.idle();
		View dialog = Host.dialogView();
		type((EditText) dialog.findViewById(R.id.edtOldPassReset), "matkhau123");
		type((EditText) dialog.findViewById(R.id.edtPassReset), "matkhaumoi1");
		// The confirmation differs from the new password, so the first tap is refused locally and
		// at once.
		type((EditText) dialog.findViewById(R.id.edtConfirmPassReset), "matkhaumoi2");
		dialog.findViewById(R.id.btnReset).performClick();
		assertEquals(profile.getString(R.string.match_pass), lastToast());
		type((EditText) dialog.findViewById(R.id.edtConfirmPassReset), "matkhaumoi1");
		dialog.findViewById(R.id.btnReset).performClick();
		Host.waitFor(() -> profile.getString(R.string.reset_pass_success).equals(lastToast()));
		// Signing in with the new password proves the server replaced the old one.
		assertTrue(UserApi.signIn(Host.app(), new User("xuan.la@dido.example", "matkhaumoi1")) != null);
	}

	@Test
	public void activitiesShowMineOrEveryones() throws Exception {
		signedIn("yen.mac@dido.example");
		long question = makeOneOfEach();
		String mine = prefs().getAuthToken();
		long me = prefs().getUserId();
		// Switching accounts means the seeding calls below act for the second user, so the first
		// user's token and id are kept above for the feed intent.
		signedIn("zung.kha@dido.example");
		PlaceService.likePlace(4, prefs().getAuthToken(), prefs().getUserId());
		// A vote for an answer has no activity text, so it makes no row.
		AnswerService.voteAnswer(AnswerService.fetchAnswers(1, question, prefs().getAuthToken(), prefs().getUserId()).get(0)
				.getAnswerId(), prefs().getAuthToken(), prefs().getUserId());

		// Passing the first user's token and id as extras limits the feed to that user: the five
		// seeded records make five rows. Opened without extras, the feed lists everyone's, which
		// adds the second user's like for six.
		Intent own = new Intent(Host.app(), UserActivitiesActivity.class).putExtra("auth_token", mine).putExtra("user_id", me);
		final UserActivitiesActivity myFeed = Robolectric.buildActivity(UserActivitiesActivity.class, own).setup().get();
		Host.waitFor(() -> rows(list(myFeed)) == 5);
		final UserActivitiesActivity all = open(UserActivitiesActivity.class);
		Host.waitFor(() -> rows(list(all)) == 6);
	}

	@Test
	public void myLikedCheckedInReviewedAskedAndAnsweredLists() throws Exception {
		signedIn("an.ly@dido.example");
		makeOneOfEach();
		// The seed adds exactly one record of each kind, so each of these five screens must list
		// exactly one row.
		for (Class<? extends Activity> screen : Arrays.asList(UserPlaceLikedActivity.class, UserPlaceCheckInActivity.class,
				UserPlaceReviewsActivity.class, UserQuestionActivity.class, UserQuestionAnsweredActivity.class)) {
			final Activity opened = open(screen);
			Host.waitFor(() -> rows(list(opened)) == 1);
		}
	}

	@Test
	public void myCheckInsLoadTheFailedPageAgainOnTheNextTap() throws Exception {
		signedIn("bao.ha@dido.example");
		// Eleven check-ins with a page size of ten leave one row for a second page.
		for (int i = 1; i <= 11; i++) {
			PlaceService.checkIn(2, "Lần thứ " + i + " ghé quán.", new ArrayList<String>(), prefs().getAuthToken(), prefs().getUserId());
		}
		final UserPlaceCheckInActivity screen = open(UserPlaceCheckInActivity.class);
		Host.waitFor(() -> rows(list(screen)) == 10);
		final View root = screen.findViewById(android.R.id.content);
		com.handmark.pulltorefresh.library.PullToRefreshListView pull = (com.handmark.pulltorefresh.library.PullToRefreshListView) screen
				.findViewById(R.id.lvQuestion);
		// The session ends on the server, so the next page fails.
		UserApi.signOut(Host.app());
		// Scrolling to the end brings up the load-more footer; with the session gone the request
		// fails and the footer is hidden again.
		Host.lastItemVisible(pull);
		Host.footer(root).performClick();
		Host.waitFor(() -> Host.footer(root).getVisibility() == View.GONE);
		// Signing in again restores a working session, so the next tap must fetch the page that
		// failed before and bring the count to 11.
		signedIn("bao.ha@dido.example");
		Host.lastItemVisible(pull);
		Host.footer(root).performClick();
		Host.waitFor(() -> rows(list(screen)) == 11);
	}

	@Test
	public void deletingMyReviewRemovesItFromTheList() throws Exception {
		signedIn("bao.kieu@dido.example");
		makeOneOfEach();
		final UserPlaceReviewsActivity reviews = open(UserPlaceReviewsActivity.class);
		Host.waitFor(() -> rows(list(reviews)) == 1);
		// Position 1 is asked for because the pull-to-refresh list puts a header view at position
		// 0.
		View row = list(reviews).getAdapter().getView(1, null, list(reviews));
		row.findViewById(R.id.iv_menu_review_item).performClick();
		// The row menu's delete item opens a confirm dialog, and its positive button sends the
		// delete.
		Host.clickPopupItem("Xóa");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		Host.waitFor(() -> rows(list(reviews)) == 0);
		// The server's own list must also be empty, not just the screen's.
		assertTrue(PlaceService.getMyReviews(1, prefs().getAuthToken(), prefs().getUserId()).isEmpty());
	}

	@Test
	public void anotherUsersProfileOpensFromTheQuestionAndCanBeReported() throws Exception {
		synced();
		signedIn("cuong.dam@dido.example");
		makeOneOfEach();
		// The seed made exactly one question, so the first stored id is that question.
		long question = backend.store.questionIds().get(0);
		signedIn("dat.lam@dido.example");
		Intent intent = new Intent(Host.app(), AnswerActivity.class).putExtra("question_id", question);
		final AnswerActivity answer = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
		// The avatar gets its click listener only once the question has loaded, so waiting on that
		// avoids clicking too early.
		Host.waitFor(() -> answer.findViewById(R.id.imgAvatarQues).hasOnClickListeners());
		answer.findViewById(R.id.imgAvatarQues).performClick();
		Host.idle();
		final View profile = Host.dialogView();
		// The profile dialog fills in after opening, so the asker's email is awaited rather than
		// read at once.
		Host.waitFor(() -> text((TextView) profile.findViewById(R.id.tvEmail)).equals("cuong.dam@dido.example"));
		profile.findViewById(R.id.tvReportUser).performClick();
		Host.idle();
		View report = Host.dialogView();
		((ListView) report.findViewById(R.id.lvReport)).performItemClick(null, 0, 0);
		report.findViewById(R.id.btnSubmit).performClick();
		// Success is judged by the server's report store holding exactly one report.
		Host.waitFor(() -> backend.store.reports().size() == 1);
	}
}
