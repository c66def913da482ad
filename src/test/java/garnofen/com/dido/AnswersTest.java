/*
 * Drives the answer screens end to end against the backend replacement: each test signs users in
 * through the app's own calls, asks a question, then opens AnswerActivity, AnswerMakeActivity,
 * AnswerEditActivity or PlaceDetailActivity under Robolectric. Results are checked both on screen
 * and in what AnswerService fetches back. Calling signedIn again between steps is how one test
 * acts as asker, answerer, voter or reporter in turn. A screen that starts another activity is
 * followed by building that activity from the recorded intent, and Host.waitFor lets posted work
 * finish before each check.
 */
package garnofen.com.dido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import garnofen.com.dido.activity.AnswerActivity;
import garnofen.com.dido.activity.AnswerEditActivity;
import garnofen.com.dido.activity.AnswerMakeActivity;
import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.api.AnswerService;
import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Answer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswersTest extends AppTest {

	/**
	 * Kept from the last openQuestion call so a test can pause and resume that same screen to make
	 * it reload its answers.
	 */
	private ActivityController<AnswerActivity> controller;

	/**
	 * Returns only once the question menu has a click listener, which the tests take as the
	 * question having finished loading.
	 */
	private AnswerActivity openQuestion(long id) throws Exception {
		Intent intent = new Intent(Host.app(), AnswerActivity.class).putExtra("question_id", id);
		controller = Robolectric.buildActivity(AnswerActivity.class, intent).setup();
		final AnswerActivity screen = controller.get();
		Host.waitFor(() -> screen.findViewById(R.id.imgMenuQuestion).hasOnClickListeners());
		return screen;
	}

	private static ListView answers(AnswerActivity screen) {
		return QuestionsTest.listIn(screen.getWindow().getDecorView(), R.id.lvAnswer);
	}

	/**
	 * Builds a fresh row view from the adapter; positions here count the list's header views,
	 * which rows() leaves out, so with one answer its row sits at position 1.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Page 1 of the question's answers, as the signed-in user gets them from the service.
	 */
	private static List<Answer> fetched(long question) {
		return AnswerService.fetchAnswers(1, question, prefs().getAuthToken(), prefs().getUserId());
	}

	/**
	 * Posts an answer as the signed-in user; with no places given, the answer carries an empty
	 * place list.
	 */
	private void answer(long question, String content, Long... places) {
		AnswerService.addAnswer(new Answer(content, new ArrayList<>(Arrays.asList(places))), prefs().getAuthToken(), question,
				prefs().getUserId());
	}

	@Test
	public void answeringChecksTheLengthThenPostsWithATaggedPlace() throws Exception {
		// Lookups are synced first, and the asker and the answerer are different accounts.
		synced();
		signedIn("sang.chu@dido.example");
		long id = ask("Quán phở nào ngon gần hồ Hoàn Kiếm nhất vậy các bạn?", false);
		signedIn("tam.ha@dido.example");
		final AnswerActivity screen = openQuestion(id);
		screen.findViewById(R.id.imgAddAnswer).performClick();
		// The add button starts the composer for a result; the test builds the composer itself
		// from that recorded intent.
		Intent make = shadowOf(screen).getNextStartedActivityForResult().intent;
		final AnswerMakeActivity composer = Robolectric.buildActivity(AnswerMakeActivity.class, make).setup().get();
		type((EditText) composer.findViewById(R.id.edtContentAnswer), "Phở Thìn.");
		// A one-line answer is refused with the not-valid toast.
		composer.findViewById(R.id.btnSubmitAnswer).performClick();
		assertEquals(composer.getString(R.string.content_answer_not_valid), lastToast());

		// Tagging a place goes through a search dialog: the search runs on Enter, and the single
		// match is clicked at position 1.
		composer.findViewById(R.id.btnAddPlace).performClick();
		Host.idle();
		View tag = Host.dialogView();
		final ListView found = QuestionsTest.listIn(tag, R.id.lvResult);
		type((EditText) tag.findViewById(R.id.edtSearch), "phở");
		Host.pressEnter((EditText) tag.findViewById(R.id.edtSearch));
		Host.waitFor(() -> rows(found) == 1);
		found.performItemClick(null, 1, 0);
		// The longer text passes the length check, and the composer finishing is the sign that the
		// post went through.
		type((EditText) composer.findViewById(R.id.edtContentAnswer), "Phở Thìn Lò Đúc, nước dùng rất đậm đà.");
		composer.findViewById(R.id.btnSubmitAnswer).performClick();
		Host.waitFor(() -> composer.isFinishing());
		// Read back from the service, the answer has the typed text and the tagged place's name.
		Answer posted = fetched(id).get(0);
		assertEquals("Phở Thìn Lò Đúc, nước dùng rất đậm đà.", posted.getContentAnswer());
		assertEquals("Phở Thìn Lò Đúc", posted.getPlaces().get(0).getPlaceName());
	}

	@Test
	public void answerToAMultipleChoiceQuestionCarriesTheVotedChoices() throws Exception {
		signedIn("uy.dam@dido.example");
		// Places 4 and 5 become the two choices; the second account votes for choice index 1,
		// which the composer then shows and the posted answer carries as place id 5.
		long id = ask("Chọn giúp mình: Sushi Hokkaido hay Pizza cho sinh nhật?", true, 4L, 5L);
		signedIn("van.to@dido.example");
		long choice = QuestionService.getQuestion(id, prefs().getAuthToken(), prefs().getUserId()).getChoices().get(1).getChoiceId();
		QuestionService.voteChoice(choice, prefs().getAuthToken(), prefs().getUserId());
		AnswerActivity screen = openQuestion(id);
		screen.findViewById(R.id.imgAddAnswer).performClick();
		Intent make = shadowOf(screen).getNextStartedActivityForResult().intent;
		final AnswerMakeActivity composer = Robolectric.buildActivity(AnswerMakeActivity.class, make).setup().get();
		assertEquals("Pizza 4P's Bến Thành", text((TextView) composer.findViewById(R.id.tvPlaceChoiceMulti)));
		type((EditText) composer.findViewById(R.id.edtContentAnswer), "Pizza hợp với tiệc sinh nhật đông người hơn.");
		composer.findViewById(R.id.btnSubmitAnswer).performClick();
		Host.waitFor(() -> composer.isFinishing());
		assertEquals(5L, fetched(id).get(0).getPlaces().get(0).getPlaceId());
	}

	@Test
	public void authorEditsAnAnswerAndTheListShowsIt() throws Exception {
		signedIn("xuan.bui@dido.example");
		long id = ask("Có quán cà phê nào yên tĩnh ở Đống Đa không?", false);
		answer(id, "Có, bạn thử quán trong ngõ Thái Hà.");
		final AnswerActivity screen = openQuestion(id);
		// Only the author's own answer is listed, so the menu of row 1 belongs to it.
		Host.waitFor(() -> rows(answers(screen)) == 1);
		row(answers(screen), 1).findViewById(R.id.imgMenu).performClick();
		// Sửa is the edit item of the row's popup menu; it starts AnswerEditActivity without
		// asking for a result.
		Host.clickPopupItem("Sửa");
		Intent edit = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(AnswerEditActivity.class.getName(), edit.getComponent().getClassName());
		final AnswerEditActivity editor = Robolectric.buildActivity(AnswerEditActivity.class, edit).setup().get();
		type((EditText) editor.findViewById(R.id.edtContentAnswer), "Có, bạn thử quán Cộng ở Ba Đình, rất yên tĩnh.");
		editor.findViewById(R.id.btnSubmitAnswer).performClick();
		Host.waitFor(() -> editor.isFinishing());
		// Pausing and resuming the kept controller is what makes the screen reload, so the edited
		// text shows in the one row.
		controller.pause().resume();
		Host.waitFor(() -> rows(answers(screen)) == 1 && ((Answer) answers(screen).getAdapter().getItem(1)).getContentAnswer()
				.equals("Có, bạn thử quán Cộng ở Ba Đình, rất yên tĩnh."));
	}

	@Test
	public void authorDeletesAnAnswerAfterConfirming() throws Exception {
		signedIn("yen.thai@dido.example");
		long id = ask("Quán bún bò Huế nào ngon ở Hà Nội mọi người?", false);
		answer(id, "Bún bò Huế ở phố Hàng Bài khá ngon.");
		final AnswerActivity screen = openQuestion(id);
		Host.waitFor(() -> rows(answers(screen)) == 1);
		row(answers(screen), 1).findViewById(R.id.imgMenu).performClick();
		// Xóa deletes only after the confirm dialog's positive button is pressed.
		Host.clickPopupItem("Xóa");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		Host.waitFor(() -> rows(answers(screen)) == 0);
		// The answer is gone both from the list and from the service.
		assertTrue(fetched(id).isEmpty());
	}

	@Test
	public void othersVoteAndOnlyTheOwnerMarksTheRightAnswer() throws Exception {
		signedIn("anh.owner@dido.example");
		long id = ask("Nhà hàng Nhật nào ngon ở Đống Đa vậy mọi người?", false);
		signedIn("binh.answer@dido.example");
		answer(id, "Sushi Hokkaido trên Thái Hà.", 4L);
		answer(id, "Thử quán trong phố Nguyễn Lương Bằng.");
		signedIn("chi.voter@dido.example");
		final AnswerActivity voting = openQuestion(id);
		Host.waitFor(() -> rows(answers(voting)) == 2);
		// For anyone but the asker, the mark control of a row is hidden; voting on row 1 gives the
		// first fetched answer one vote.
		assertEquals(View.GONE, row(answers(voting), 1).findViewById(R.id.tvChooseAnswer).getVisibility());
		row(answers(voting), 1).findViewById(R.id.tvVote).performClick();
		Host.waitFor(() -> fetched(id).get(0).getNumberVote() == 1);

		signedIn("anh.owner@dido.example");
		final AnswerActivity marking = openQuestion(id);
		Host.waitFor(() -> rows(answers(marking)) == 2);
		// The asker marks the second row, and the test waits until the first fetched answer
		// reports being marked.
		row(answers(marking), 2).findViewById(R.id.tvChooseAnswer).performClick();
		Host.waitFor(() -> fetched(id).get(0).isMarked());
	}

	@Test
	public void reportsAreSentForEachKindWithTheirOwnReasons() throws Exception {
		synced();
		signedIn("dung.reporter@dido.example");
		long id = ask("Quán nào bán chả cá ngon ở phố cổ Hà Nội vậy?", false);
		signedIn("em.other@dido.example");
		answer(id, "Chả cá Lã Vọng là nổi tiếng nhất.");
		signedIn("giao.third@dido.example");
		final AnswerActivity screen = openQuestion(id);
		screen.findViewById(R.id.imgMenuQuestion).performClick();
		Host.clickPopupItem("Báo cáo");
		// Reports go through the same dialog for the question menu, an answer row and a place;
		// each step waits for the store to hold one more report before the next.
		report(0);
		Host.waitFor(() -> backend.store.reports().size() == 1);
		Host.waitFor(() -> rows(answers(screen)) == 1);
		row(answers(screen), 1).findViewById(R.id.imgMenu).performClick();
		Host.clickPopupItem("Báo cáo");
		report(1);
		Host.waitFor(() -> backend.store.reports().size() == 2);

		final PlaceDetailActivity place = Robolectric.buildActivity(PlaceDetailActivity.class,
				new Intent(Host.app(), PlaceDetailActivity.class).putExtra("placeId", 2L)).setup().get();
		Host.waitFor(() -> place.findViewById(R.id.ll_main_layout_place_detail_view).getVisibility() == View.VISIBLE);
		place.findViewById(R.id.tv_report_place_detail_view).performClick();
		report(0);
		Host.waitFor(() -> backend.store.reports().size() == 3);

		// The three reports carry report action ids 1, 2 and 3 for question, answer and place, and
		// the question's report names the question id as its item id.
		assertEquals("1", backend.store.reports().get(0).get("report_action_id").getAsString());
		assertEquals(String.valueOf(id), backend.store.reports().get(0).get("item_id").getAsString());
		assertEquals("2", backend.store.reports().get(1).get("report_action_id").getAsString());
		assertEquals("3", backend.store.reports().get(2).get("report_action_id").getAsString());
	}

	/**
	 * Picks a reason in the report dialog shown last, and sends it.
	 */
	private static void report(int reason) {
		// The dialog is looked up only after idling, so the one just shown is the latest.
		Host.idle();
		View dialog = Host.dialogView();
		ListView reasons = (ListView) dialog.findViewById(R.id.lvReport);
		reasons.performItemClick(null, reason, 0);
		dialog.findViewById(R.id.btnSubmit).performClick();
	}
}
