/*
 * Checks HomeActivity under Robolectric: its sliding menus and their back handling, the feed
 * loaded from the backend replacement, the screens its menu entries start, the switch to another
 * city and the exit on a second back press. Started activities are read back from the home
 * screen's shadow rather than run, so each check sees only the class name and extras of the
 * intent. Expandable menu entries are clicked by turning group and child numbers into flat list
 * positions first.
 */
package garnofen.com.dido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import garnofen.com.dido.activity.DiDoCondition;
import garnofen.com.dido.activity.HomeActivity;
import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.activity.PlaceListActivity;
import garnofen.com.dido.activity.PlaceSearchActivity;
import garnofen.com.dido.activity.PlaceToCheckInActivity;
import garnofen.com.dido.activity.QuestionListActivity;
import garnofen.com.dido.activity.QuestionMakeActivity;
import garnofen.com.dido.activity.QuestionSearchActivity;
import garnofen.com.dido.activity.UserPlaceLikedActivity;
import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.entities.User;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeTest extends AppTest {

	/**
	 * Set by start(); started() and back() act on it, so start() must run before them.
	 */
	private HomeActivity home;

	private HomeActivity start() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		return home;
	}

	/**
	 * Class name of the next activity the home screen started, or null when there is none; each
	 * call takes one intent off the recorded list.
	 */
	private String started() {
		Intent next = shadowOf(home).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/**
	 * Sends a full back press, key down then key up.
	 */
	private void back() {
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * The packed group and child are turned into the flat row index that the click expects, since
	 * that index depends on which groups are expanded.
	 */
	static void clickChild(ExpandableListView list, int group, int child) {
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		list.performItemClick(null, flat, 0);
	}

	static void clickGroup(ExpandableListView list, int group) {
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		list.performItemClick(null, flat, 0);
	}

	@Test
	public void homeButtonAndAccountItemOpenTheMenusAndBackClosesThem() {
		start();
		shadowOf(home).clickMenuItem(android.R.id.home);
		assertTrue(home.getSlidingMenu().isMenuShowing());
		back();
		assertFalse(home.getSlidingMenu().isMenuShowing());
		shadowOf(home).clickMenuItem(R.id.menu_Right);
		assertTrue(home.getSlidingMenu().isSecondaryMenuShowing());
		back();
		assertFalse(home.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void feedShowsNewPlacesWeeklyQuestionsAndActivities() throws Exception {
		// Three questions are posted before the screen starts; the test then waits for the newest
		// place, the first question title and three news rows to show together.
		User user = signedIn("binh.le@dido.example");
		String token = prefs().getAuthToken();
		ArrayList<Long> districts = new ArrayList<>(Arrays.asList(1L));
		ArrayList<Long> purposes = new ArrayList<>(Arrays.asList(2L));
		for (int i = 1; i <= 3; i++) {
			QuestionService.addQuestion(new Question("Quán phở nào ngon nhất ở Hoàn Kiếm, số " + i,
					"Mình muốn tìm một quán phở bò ngon, sạch sẽ, giá vừa phải cho cả gia đình.", 1, districts,
					purposes, false), token, user.getUserId());
		}
		start();
		final TextView newest = (TextView) home.findViewById(R.id.tvNewPlaceNameHome1);
		final ListView news = (ListView) home.findViewById(R.id.newsLv);
		Host.waitFor(() -> text(newest).equals("Sushi Hokkaido Đống Đa")
				&& text((TextView) home.findViewById(R.id.tvQuestionTitleQ1)).startsWith("Quán phở nào ngon")
				&& news.getAdapter().getCount() == 3);

		// Tapping the first new place opens its detail with placeId 4.
		home.findViewById(R.id.homeNewPlaceItem1).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(PlaceDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(4L, detail.getLongExtra("placeId", 0));
	}

	@Test
	public void menuEntriesOpenTheirScreens() {
		// Each click is checked against the single intent it started, in the order the clicks are
		// made.
		signedIn("chi.pham@dido.example");
		start();
		ExpandableListView left = (ExpandableListView) home.findViewById(R.id.expan_left);
		clickChild(left, 1, 0);
		assertEquals(PlaceListActivity.class.getName(), started());
		clickChild(left, 2, 1);
		assertEquals(QuestionListActivity.class.getName(), started());
		clickChild(left, 2, 2);
		assertEquals(QuestionSearchActivity.class.getName(), started());
		clickChild(left, 3, 1);
		assertEquals(DiDoCondition.class.getName(), started());
		shadowOf(home).clickMenuItem(R.id.menu_Search);
		assertEquals(PlaceSearchActivity.class.getName(), started());
		shadowOf(home).clickMenuItem(R.id.menu_CheckIn);
		assertEquals(PlaceToCheckInActivity.class.getName(), started());

		ExpandableListView right = (ExpandableListView) home.findViewById(R.id.expan_right);
		clickGroup(right, 0);
		assertEquals(UserPlaceLikedActivity.class.getName(), started());
		clickGroup(right, 1);
		assertEquals(QuestionMakeActivity.class.getName(), started());
	}

	@Test
	public void choosingAnotherCityReloadsTheFeedForIt() throws Exception {
		// Group 3 child 0 opens the settings dialog, whose location row opens a city list of two;
		// picking position 1 and closing reloads the feed for Hồ Chí Minh and stores city id 2.
		start();
		clickChild((ExpandableListView) home.findViewById(R.id.expan_left), 3, 0);
		Host.idle();
		View settings = Host.dialogView();
		settings.findViewById(R.id.rlLocationSettings).performClick();
		Host.idle();
		final ListView cities = (ListView) Host.dialogView().findViewById(R.id.lvCity);
		Host.waitFor(() -> cities.getAdapter().getCount() == 2);
		cities.performItemClick(null, 1, 0);
		settings.findViewById(R.id.btnClose).performClick();
		final TextView newest = (TextView) home.findViewById(R.id.tvNewPlaceNameHome1);
		Host.waitFor(() -> text(newest).equals("The Workshop Coffee"));
		assertEquals("Hồ Chí Minh", text((TextView) home.findViewById(R.id.tvCity)));
		assertEquals(2, prefs().getCityId());
	}

	@Test
	public void termsPagesLoadFromTheAppsAssets() {
		// Runs without start(); the about row loads the Vietnamese page from the app's assets into
		// the web view.
		DiDoCondition terms = Robolectric.buildActivity(DiDoCondition.class).setup().get();
		terms.findViewById(R.id.rlAboutDiDo).performClick();
		Host.idle();
		WebView page = (WebView) terms.findViewById(R.id.webview);
		assertEquals("file:///android_asset/about_vi.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void backTwiceExits() {
		start();
		back();
		assertFalse(home.isFinishing());
		assertEquals(home.getString(R.string.message_close_app), lastToast());
		back();
		assertTrue(home.isFinishing());
	}
}
