/*
 * Covers the place list tabs, the nearby list and map, the detail and extra-info screens, the dial
 * and directions intents, likes and review lists. Tests seed the backend by calling PlaceService
 * and ReviewService directly and then build the screen under test. atHoanKiemLake and openPlace
 * are package-visible statics, also used by PlaceFormsTest. atHoanKiemLake must run before a
 * screen reads the location, because it only sets the last known fix.
 */
package garnofen.com.dido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.activity.PlaceDetailInfoActivity;
import garnofen.com.dido.activity.PlaceListActivity;
import garnofen.com.dido.activity.PlaceMapActivity;
import garnofen.com.dido.activity.ReviewListActivity;
import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.api.ReviewService;
import garnofen.com.dido.entities.Place;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

public class PlacesTest extends AppTest {

	/**
	 * The device is at Hồ Hoàn Kiếm, as its network provider reports.
	 */
	static void atHoanKiemLake() {
		// Grants both location permissions so that a permission check passes before the location
		// is read.
		shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = (LocationManager) Host.app().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// Builds a network-provider fix at 21.0287, 105.8523, stamped with the current time. The
		// directions test expects these same coordinates as its start point.
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(21.0287);
		here.setLongitude(105.8523);
		here.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
	}

	private static Place shownPlace(ListView list, int row) {
		// Takes the row straight from the adapter, so positions follow the adapter's numbering.
		// Position 1 is the first place in these lists.
		return (Place) list.getAdapter().getItem(row);
	}

	static PlaceDetailActivity openPlace(long id) throws Exception {
		// The place id is put as a long extra. An int would be a different extra type.
		final PlaceDetailActivity detail = Robolectric.buildActivity(PlaceDetailActivity.class,
				new Intent(Host.app(), PlaceDetailActivity.class).putExtra("placeId", id)).setup().get();
		// The detail counts as loaded once its main layout is visible, and callers rely on that
		// before clicking its buttons.
		Host.waitFor(() -> detail.findViewById(R.id.ll_main_layout_place_detail_view).getVisibility() == View.VISIBLE);
		return detail;
	}

	@Test
	public void tabsListTheCitysPlacesByTheirOrder() throws Exception {
		signedIn("hung.ly@dido.example");
		String token = prefs().getAuthToken();
		long me = prefs().getUserId();
		// The seed gives tabs different orders: a like and a check-in on place 2, a low-scored
		// review (4) on place 1 and a high-scored review (9) on place 3.
		PlaceService.likePlace(2, token, me);
		PlaceService.checkIn(2, "Bún chả ngon.", new ArrayList<String>(), token, me);
		ReviewService.addReview(token, me, 1, UserScreensTest.review("Phở ngon nhưng quán chật, phải chờ khá lâu mới có chỗ ngồi ăn.", 4));
		ReviewService.addReview(token, me, 3, UserScreensTest.review("Không gian đẹp, cà phê cốt dừa rất ngon, nhân viên nhiệt tình.", 9));
		final PlaceListActivity screen = Robolectric.buildActivity(PlaceListActivity.class,
				new Intent(Host.app(), PlaceListActivity.class).putExtra("position", 1)).setup().get();
		// The expected first place id for tabs 1 to 5. Index 0 is never read, because the loop
		// starts at tab 1.
		long[] firstByTab = { 0, 2, 4, 2, 3, 3 };
		for (int tab = 1; tab <= 5; tab++) {
			((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(tab);
			// The lambda needs an effectively final copy of the loop counter.
			final int t = tab;
			// Each tab's fragment appears only after the pager has moved to it, so the null check
			// comes before counting its 4 rows.
			Host.waitFor(() -> QuestionsTest.page(screen, R.id.pager, t) != null
					&& rows(QuestionsTest.listIn(QuestionsTest.page(screen, R.id.pager, t), R.id.placeListView)) == 4);
			ListView list = QuestionsTest.listIn(QuestionsTest.page(screen, R.id.pager, tab), R.id.placeListView);
			// The "tab n" message names the tab that failed.
			assertEquals("tab " + tab, firstByTab[tab], shownPlace(list, 1).getPlaceId());
		}
	}

	@Test
	public void nearMeShowsPinsAndATappedPinOpensThePlace() throws Exception {
		atHoanKiemLake();
		final PlaceListActivity screen = Robolectric.buildActivity(PlaceListActivity.class).setup().get();
		Host.waitFor(() -> QuestionsTest.page(screen, R.id.pager, 0) != null
				&& rows(QuestionsTest.listIn(QuestionsTest.page(screen, R.id.pager, 0), R.id.lv_place_list_nearby_map_view)) == 7);
		ListView nearest = QuestionsTest.listIn(QuestionsTest.page(screen, R.id.pager, 0), R.id.lv_place_list_nearby_map_view);
		assertEquals(2, shownPlace(nearest, 1).getPlaceId());
		// The test expects that, after row 2 is clicked, the pin at the map's centre is that row's
		// place, which the tap then opens.
		nearest.performItemClick(null, 2, 0);
		SupportMapFragment map = (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map1);
		View mapView = map.getView();
		Host.tapCentre(mapView);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(PlaceDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The opened detail must carry the row-2 place's id. The default 0 matches no place.
		assertEquals(shownPlace(nearest, 2).getPlaceId(), detail.getLongExtra("placeId", 0));
	}

	@Test
	public void detailAndMoreInfoShowThePlace() throws Exception {
		PlaceDetailActivity detail = openPlace(4);
		assertEquals("Sushi Hokkaido Đống Đa", text((TextView) detail.findViewById(R.id.tv_place_name_place_detail_view)));
		assertEquals("0438561234", text((TextView) detail.findViewById(R.id.tv_phonenumber_place_detail_view)));
		detail.findViewById(R.id.tv_more_info_place_detail_view).performClick();
		Intent more = shadowOf(detail).getNextStartedActivity();
		PlaceDetailInfoActivity info = Robolectric.buildActivity(PlaceDetailInfoActivity.class, more).setup().get();
		assertTrue(text((TextView) info.findViewById(R.id.tv_cuisine_place_detail_info_view)).contains("Nhật Bản"));
		LinearLayout menu = (LinearLayout) info.findViewById(R.id.ll_menu_place_detail_info_view);
		// Menu items are added as child views, and the first one must read "- Sushi".
		assertEquals("- Sushi", text((TextView) menu.getChildAt(0)));
		LinearLayout utilities = (LinearLayout) info.findViewById(R.id.ll_utility_place_detail_info_view);
		// At least 3 utility rows must be shown.
		assertTrue(utilities.getChildCount() >= 3);
	}

	@Test
	public void mapShowsOnePinWithDirectionsAndThePhoneOpensTheDialer() throws Exception {
		atHoanKiemLake();
		PlaceDetailActivity detail = openPlace(1);
		detail.findViewById(R.id.btn_phone_call_place_detail_view).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial intent uses a tel: Uri built from place 1's phone number.
		assertEquals("tel:0439712709", dial.getDataString());
		detail.findViewById(R.id.btn_map_place_detail_view).performClick();
		Intent open = shadowOf(detail).getNextStartedActivity();
		PlaceMapActivity map = Robolectric.buildActivity(PlaceMapActivity.class, open).setup().get();
		map.findViewById(R.id.tv_direction_place_map_view).performClick();
		Intent directions = shadowOf(map).getNextStartedActivity();
		// The directions Uri's saddr is the fix from atHoanKiemLake, and its daddr is place 1's
		// coordinates.
		assertEquals("http://maps.google.com/maps?saddr=21.0287,105.8523&daddr=21.017,105.856", directions.getDataString());
	}

	@Test
	public void likingAPlaceCountsTheLike() throws Exception {
		signedIn("khai.ta@dido.example");
		final PlaceDetailActivity detail = openPlace(5);
		// Every non-digit is stripped, so only the number in the like label is compared, whatever
		// text surrounds it.
		assertEquals("0", text((TextView) detail.findViewById(R.id.tv_like_count_place_detail_view)).replaceAll("\\D", ""));
		detail.findViewById(R.id.btn_like_place_detail_view).performClick();
		// The server count is checked first, then the screen is waited on until its label shows
		// the new count.
		Host.waitFor(() -> PlaceService.getPlace(5, prefs().getAuthToken(), prefs().getUserId()).getNumberOfLike() == 1);
		Host.waitFor(() -> text((TextView) detail.findViewById(R.id.tv_like_count_place_detail_view)).replaceAll("\\D", "").equals("1"));
	}

	@Test
	public void latestReviewOnTheDetailAndAllInTheList() throws Exception {
		signedIn("linh.phi@dido.example");
		ReviewService.addReview(prefs().getAuthToken(), prefs().getUserId(), 6,
				UserScreensTest.review("Khách sạn đẹp, phòng sạch sẽ, vị trí trung tâm, nhân viên rất chuyên nghiệp.", 9));
		// A second user posts a later review, so it is the one the detail must show.
		signedIn("minh.quan@dido.example");
		ReviewService.addReview(prefs().getAuthToken(), prefs().getUserId(), 6,
				UserScreensTest.review("Giá hơi cao so với chất lượng, nhưng bữa sáng ngon và đa dạng món.", 6));
		final PlaceDetailActivity detail = openPlace(6);
		final ListView latest = (ListView) detail.findViewById(R.id.ll_review_content_place_detail_view);
		Host.waitFor(() -> latest.getAdapter().getCount() == 1);
		// The single review on the detail is the later one, the one starting "Giá hơi cao".
		assertTrue(((garnofen.com.dido.entities.Review) latest.getAdapter().getItem(0)).getContent().startsWith("Giá hơi cao"));
		detail.findViewById(R.id.tv_more_review_place_detail_view).performClick();
		Intent all = shadowOf(detail).getNextStartedActivity();
		final ReviewListActivity list = Robolectric.buildActivity(ReviewListActivity.class, all).setup().get();
		// The full review list shows both reviews.
		Host.waitFor(() -> rows(QuestionsTest.listIn(list.getWindow().getDecorView(), R.id.lv_review_list)) == 2);
	}
}
