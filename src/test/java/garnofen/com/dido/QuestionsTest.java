/*
 * Covers the question list tabs and paging, search with filters, the question screen, asking,
 * editing, deleting, liking, closing and voting. The static helpers listIn, page, shown, checkRow
 * and tickInDialog are shared with the other test classes. page finds a pager fragment by the
 * "android:switcher:<pagerId>:<index>" tag that FragmentPagerAdapter gives it. Because page
 * returns null until the pager creates that fragment, wait conditions test for null before
 * counting rows.
 */
package garnofen.com.dido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import garnofen.com.dido.activity.AnswerActivity;
import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.activity.QuestionEditActivity;
import garnofen.com.dido.activity.QuestionListActivity;
import garnofen.com.dido.activity.QuestionMakeActivity;
import garnofen.com.dido.activity.QuestionSearchActivity;
import garnofen.com.dido.api.AnswerService;
import garnofen.com.dido.api.LookupApi;
import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Question;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class QuestionsTest extends AppTest {

	static ListView listIn(View root, int id) {
		// Unwraps a pull-to-refresh list into the plain ListView it holds, so its adapter and rows
		// can be read.
		return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
	}

	static View page(FragmentActivity screen, int pagerId, int index) {
		Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + index);
		// Null when the pager has not created this page yet.
		return fragment == null ? null : fragment.getView();
	}

	static Question shown(ListView list, int row) {
		return (Question) list.getAdapter().getItem(row);
	}

	static void checkRow(ListView list, int row, int checkBoxId) {
		((CheckBox) list.getAdapter().getView(row, null, list).findViewById(checkBoxId)).performClick();
	}

	/**
	 * Ticks one row of the three-row check list that the tapped row opens, and confirms it.
	 */
	static void tickInDialog(View opener, int row) throws Exception {
		opener.performClick();
		Host.idle();
		final ListView list = (ListView) Host.dialogView().findViewById(R.id.lvDistrict);
		// This helper expects exactly three rows, so a list of any other size keeps the wait from
		// being met.
		Host.waitFor(() -> list.getAdapter().getCount() == 3);
		checkRow(list, row, R.id.chkDistrictz);
		Host.dialogView().findViewById(R.id.btnSubmit).performClick();
	}

	private AnswerActivity openQuestion(long id) throws Exception {
		Intent intent = new Intent(Host.app(), AnswerActivity.class).putExtra("question_id", id);
		final AnswerActivity screen = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
		// The question counts as loaded once its menu icon has a click listener.
		Host.waitFor(() -> screen.findViewById(R.id.imgMenuQuestion).hasOnClickListeners());
		return screen;
	}

	private static String label(AnswerActivity screen, int id) {
		return text((TextView) screen.findViewById(id));
	}

	@Test
	public void tabsListQuestionsByTheirOrderAndLoadMorePages() throws Exception {
		signedIn("hai.quach@dido.example");
		PlacesTest.atHoanKiemLake();
		// 11 questions plus the one asked next make 12. The first page shows 10, and loading more
		// brings it to 12.
		for (int i = 1; i <= 11; i++) {
			ask("Câu hỏi số " + i + " về quán ăn ngon ở Hoàn Kiếm?", false);
		}
		long answered = ask("Quán nào có phở cuốn ngon ở Hà Nội nhỉ?", false);
		AnswerService.addAnswer(new Answer("Phở cuốn Ngũ Xã.", new ArrayList<Long>()), prefs().getAuthToken(), answered,
				prefs().getUserId());
		// The sixth stored question (index 5) is the one that gets liked.
		long liked = backend.store.questionIds().get(5);
		QuestionService.likeQuestion(liked, prefs().getAuthToken(), prefs().getUserId());

		final QuestionListActivity screen = Robolectric.buildActivity(QuestionListActivity.class,
				new Intent(Host.app(), QuestionListActivity.class).putExtra("position", 1)).setup().get();
		Host.waitFor(() -> page(screen, R.id.pager, 1) != null && rows(listIn(page(screen, R.id.pager, 1), R.id.lvQuestion)) == 10);
		ListView newest = listIn(page(screen, R.id.pager, 1), R.id.lvQuestion);
		// In the newest tab, the last question asked comes first.
		assertEquals(answered, shown(newest, 1).getQuestionId());
		// The list is marked as scrolled to its end before its footer is clicked to load the next
		// page.
		Host.lastItemVisible((PullToRefreshListView) page(screen, R.id.pager, 1).findViewById(R.id.lvQuestion));
		Host.footer(page(screen, R.id.pager, 1)).performClick();
		Host.waitFor(() -> rows(newest) == 12);

		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(2);
		Host.waitFor(() -> page(screen, R.id.pager, 2) != null && rows(listIn(page(screen, R.id.pager, 2), R.id.lvQuestion)) == 10);
		for (int row = 1; row <= 10; row++) {
			// None of the 10 rows in tab 2 may be the answered question.
			assertTrue(shown(listIn(page(screen, R.id.pager, 2), R.id.lvQuestion), row).getQuestionId() != answered);
		}
		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(3);
		Host.waitFor(() -> page(screen, R.id.pager, 3) != null && rows(listIn(page(screen, R.id.pager, 3), R.id.lvQuestion)) == 10);
		// Tab 3 puts the liked question first.
		assertEquals(liked, shown(listIn(page(screen, R.id.pager, 3), R.id.lvQuestion), 1).getQuestionId());
		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(4);
		Host.waitFor(() -> page(screen, R.id.pager, 4) != null && rows(listIn(page(screen, R.id.pager, 4), R.id.lvQuestion)) == 10);
		// Tab 4 puts the answered question first.
		assertEquals(answered, shown(listIn(page(screen, R.id.pager, 4), R.id.lvQuestion), 1).getQuestionId());
		((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(0);
		Host.waitFor(() -> page(screen, R.id.pager, 0) != null && rows(listIn(page(screen, R.id.pager, 0), R.id.lvQuestion)) == 10);
	}

	@Test
	public void searchFindsByTextAndFilterAndSuggestsByWords() throws Exception {
		synced();
		signedIn("khoa.bach@dido.example");
		ask("Quán bún chả nào ngon nhất khu Hoàn Kiếm?", false);
		ask("Chỗ nào bán bánh mì ngon ở Hoàn Kiếm?", false);
		final QuestionSearchActivity screen = Robolectric.buildActivity(QuestionSearchActivity.class).setup().get();
		type((EditText) screen.findViewById(R.id.edtSearch), "bún chả nào");
		screen.findViewById(R.id.btnSearch).performClick();
		Host.waitFor(() -> screen.findViewById(R.id.viewpager) != null && Host.pagerPage(screen, R.id.viewpager, 0) != null
				&& rows(listIn(Host.pagerPage(screen, R.id.viewpager, 0), R.id.lvResult)) == 1);
		Host.waitFor(() -> Host.pagerPage(screen, R.id.viewpager, 1) != null
				&& rows(listIn(Host.pagerPage(screen, R.id.viewpager, 1), R.id.lvResult)) == 2);

		screen.findViewById(R.id.btnFilter).performClick();
		Host.idle();
		View filter = Host.dialogView();
		// With location row 1 chosen, the same search finds nothing and shows the no-result label.
		tickInDialog(filter.findViewById(R.id.trLocation), 1);
		filter.findViewById(R.id.btnYes).performClick();
		screen.findViewById(R.id.btnSearch).performClick();
		Host.waitFor(() -> rows(listIn(Host.pagerPage(screen, R.id.viewpager, 0), R.id.lvResult)) == 0
				&& Host.pagerPage(screen, R.id.viewpager, 0).findViewById(R.id.tvNoResult).getVisibility() == View.VISIBLE);
	}

	@Test
	public void viewShowsTheQuestionItsChoicesAndAnswers() throws Exception {
		signedIn("lam.giap@dido.example");
		// Asked with the multi-choice flag and places 3 and 4, so the screen lists 2 choices. The
		// answer then picks place 3.
		long id = ask("Nên chọn quán nào cho buổi hẹn đầu tiên ở Hà Nội?", true, 3L, 4L);
		AnswerService.addAnswer(new Answer("Cộng cà phê rất hợp.", new ArrayList<>(Arrays.asList(3L))),
				prefs().getAuthToken(), id, prefs().getUserId());
		AnswerActivity screen = openQuestion(id);
		assertEquals("Nên chọn quán nào cho buổi hẹn đầu tiên ở Hà Nội?", label(screen, R.id.tvQuestionTitleDtQues));
		ListView choices = (ListView) screen.findViewById(R.id.lvAnswerChoice);
		assertEquals(2, choices.getAdapter().getCount());
		ListView answers = listIn(screen.getWindow().getDecorView(), R.id.lvAnswer);
		Host.waitFor(() -> rows(answers) == 1);
		// The comment counter shows the single answer.
		assertEquals("1", label(screen, R.id.tvQuestionNumberCommentDtQues));
	}

	@Test
	public void askingChecksTheFormThenPostsTheQuestion() throws Exception {
		synced();
		signedIn("minh.ung@dido.example");
		final QuestionMakeActivity screen = Robolectric.buildActivity(QuestionMakeActivity.class).setup().get();
		type((EditText) screen.findViewById(R.id.edtTitle), "Quán nào ngon?");
		type((EditText) screen.findViewById(R.id.edtContent),
				"Mình cần tìm quán ăn gia đình ngon, rộng rãi, có chỗ gửi xe ô tô ở khu Hoàn Kiếm.");
		screen.findViewById(R.id.btnSubmit).performClick();
		// The first title is too short, so submitting stops with title_not_valid.
		assertEquals(screen.getString(R.string.title_not_valid), lastToast());
		type((EditText) screen.findViewById(R.id.edtTitle), "Quán ăn gia đình nào ngon ở Hoàn Kiếm?");
		screen.findViewById(R.id.btnSubmit).performClick();
		// Each missing field is reported in turn: district, then purpose, then the places.
		assertEquals(screen.getString(R.string.select_district), lastToast());

		tickInDialog(screen.findViewById(R.id.trDistrict), 0);
		screen.findViewById(R.id.btnSubmit).performClick();
		assertEquals(screen.getString(R.string.select_purpose), lastToast());
		// Each time a city is picked, the district has to be chosen again, so every submit returns
		// to select_district.
		for (int city : new int[] { 1, 0 }) {
			screen.findViewById(R.id.trCity).performClick();
			Host.idle();
			final ListView cities = (ListView) Host.dialogView().findViewById(R.id.lvCity);
			// The city dialog is ready once it lists 2 cities.
			Host.waitFor(() -> cities.getAdapter().getCount() == 2);
			cities.performItemClick(null, city, 0);
			screen.findViewById(R.id.btnSubmit).performClick();
			assertEquals(screen.getString(R.string.select_district), lastToast());
		}
		tickInDialog(screen.findViewById(R.id.trDistrict), 0);
		tickInDialog(screen.findViewById(R.id.trPurpose), 1);

		((CheckBox) screen.findViewById(R.id.chkMulti)).performClick();
		screen.findViewById(R.id.btnAdd).performClick();
		Host.idle();
		final View tag = Host.dialogView();
		final ListView found = listIn(tag, R.id.lvResult);
		type((EditText) tag.findViewById(R.id.edtSearch), "phở");
		Host.pressEnter((EditText) tag.findViewById(R.id.edtSearch));
		// Searching "phở" in the tag dialog finds one place, and position 1 adds it.
		Host.waitFor(() -> rows(found) == 1);
		found.performItemClick(null, 1, 0);
		screen.findViewById(R.id.btnSubmit).performClick();
		// In multi-choice mode one tagged place is not enough, so select_places is shown.
		assertEquals(screen.getString(R.string.select_places), lastToast());

		((CheckBox) screen.findViewById(R.id.chkMulti)).performClick();
		// With multi-choice off, the same form is accepted and the screen finishes.
		screen.findViewById(R.id.btnSubmit).performClick();
		Host.waitFor(() -> screen.isFinishing());
		// questionIds().get(0) is the one question stored in this test.
		Question posted = QuestionService.getQuestion(backend.store.questionIds().get(0), prefs().getAuthToken(), prefs().getUserId());
		assertEquals("Quán ăn gia đình nào ngon ở Hoàn Kiếm?", posted.getTitle());
		assertEquals("Hoàn Kiếm", posted.getDistricts().get(0).getDistrict());
		assertEquals("Gia đình", posted.getPurposes().get(0).getDescription());
	}

	@Test
	public void ownerEditsTheQuestion() throws Exception {
		synced();
		signedIn("nga.mac@dido.example");
		long id = ask("Quán cà phê nào mở cửa sớm ở Ba Đình vậy?", false);
		AnswerActivity screen = openQuestion(id);
		screen.findViewById(R.id.imgMenuQuestion).performClick();
		Host.clickPopupItem("Sửa");
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(QuestionEditActivity.class.getName(), edit.getComponent().getClassName());
		// The local rows take the ids of another order than the server's.
		ArrayList<District> listed = LookupApi.getDistricts();
		Collections.reverse(listed);
		for (District district : listed) {
			((MyApplication) Host.app()).getDaoSession().getDistrictDao().insert(district);
		}
		final QuestionEditActivity editor = Robolectric.buildActivity(QuestionEditActivity.class, edit).setup().get();
		type((EditText) editor.findViewById(R.id.edtTitle), "Quán cà phê nào mở cửa từ sáu giờ sáng ở Ba Đình?");
		// Row 1 of the district dialog must be saved as Ba Đình, even though the local rows carry
		// other ids.
		tickInDialog(editor.findViewById(R.id.trDistrict), 1);
		editor.findViewById(R.id.btnSubmit).performClick();
		Host.waitFor(() -> editor.isFinishing());
		Question edited = QuestionService.getQuestion(id, prefs().getAuthToken(), prefs().getUserId());
		assertEquals("Quán cà phê nào mở cửa từ sáu giờ sáng ở Ba Đình?", edited.getTitle());
		assertEquals("Ba Đình", edited.getDistricts().get(0).getDistrict());

		// A question without a city asks for the missing information instead of saving.
		((Question) edit.getSerializableExtra("question")).setCity(null);
		// A second editor is built from the same intent after the question's city was set to null.
		QuestionEditActivity noCity = Robolectric.buildActivity(QuestionEditActivity.class, edit).setup().get();
		noCity.findViewById(R.id.btnSubmit).performClick();
		assertEquals("Vui lòng nhập đầy đủ thông tin", lastToast());
	}

	@Test
	public void ownerDeletesTheQuestionAfterConfirming() throws Exception {
		signedIn("oanh.kim@dido.example");
		long id = ask("Ở Hoàn Kiếm có quán chè nào ngon không mọi người?", false);
		final AnswerActivity screen = openQuestion(id);
		screen.findViewById(R.id.imgMenuQuestion).performClick();
		Host.clickPopupItem("Xóa");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		Host.waitFor(() -> screen.isFinishing());
		// The backend holds no questions after the confirmed delete.
		assertTrue(backend.store.questionIds().isEmpty());
		// A list that has not reloaded still opens it: the screen stays as it is.
		final AnswerActivity gone = Robolectric.buildActivity(AnswerActivity.class,
				new Intent(Host.app(), AnswerActivity.class).putExtra("question_id", id)).setup().get();
		// The stale screen stops loading and hides its progress bar.
		Host.waitFor(() -> gone.findViewById(R.id.loading_progress1).getVisibility() == View.GONE);
	}

	@Test
	public void likeUnlikeAndCloseEachRunTheirOwnAction() throws Exception {
		signedIn("phuc.ton@dido.example");
		long id = ask("Quán lẩu nào ngon cho nhóm mười người ở Hoàn Kiếm?", false);
		final AnswerActivity screen = openQuestion(id);
		assertEquals("Thích", label(screen, R.id.tvLike));
		screen.findViewById(R.id.tvLike).performClick();
		// One click switches the label to "Bỏ thích" and the count to 1, and a second click
		// switches both back.
		Host.waitFor(() -> label(screen, R.id.tvLike).equals("Bỏ thích") && label(screen, R.id.tvQuestionNumberLikeDtQues).equals("1"));
		screen.findViewById(R.id.tvLike).performClick();
		Host.waitFor(() -> label(screen, R.id.tvLike).equals("Thích") && label(screen, R.id.tvQuestionNumberLikeDtQues).equals("0"));
		// Unliking must not delete the question.
		assertFalse(backend.store.questionIds().isEmpty());

		screen.findViewById(R.id.tvCloseQuestion).performClick();
		Host.waitFor(() -> label(screen, R.id.tvCloseQuestion).equals("Đã đóng câu hỏi"));
		// Once closed, the add-answer button is hidden and the server reports the question as
		// closed.
		assertEquals(View.GONE, screen.findViewById(R.id.imgAddAnswer).getVisibility());
		assertTrue(QuestionService.getQuestion(id, prefs().getAuthToken(), prefs().getUserId()).isClosed());
	}

	@Test
	public void votingForAChoiceCountsTheVote() throws Exception {
		signedIn("quynh.mai@dido.example");
		long id = ask("Đi ăn tối ở đâu: Sushi Hokkaido hay Bún chả Hương Liên?", true, 4L, 2L);
		// The votes come from a second user, not from the asker.
		signedIn("rang.lo@dido.example");
		final AnswerActivity screen = openQuestion(id);
		final ListView choices = (ListView) screen.findViewById(R.id.lvAnswerChoice);
		View first = choices.getAdapter().getView(0, null, choices);
		first.findViewById(R.id.cbChoice).performClick();
		Host.waitFor(() -> QuestionService.getQuestion(id, prefs().getAuthToken(), prefs().getUserId()).getChoices().get(0)
				.getNum_of_votes() == 1);
		// Each check box is a vote of its own, on the screen and on the server.
		choices.getAdapter().getView(1, null, choices).findViewById(R.id.cbChoice).performClick();
		Host.waitFor(() -> QuestionService.getQuestion(id, prefs().getAuthToken(), prefs().getUserId()).getChoices().get(1)
				.getNum_of_votes() == 1);
		// The first choice still has its 1 vote after the second choice is voted.
		assertEquals(1, QuestionService.getQuestion(id, prefs().getAuthToken(), prefs().getUserId()).getChoices().get(0)
				.getNum_of_votes());
	}
}
