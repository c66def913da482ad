/*
 * Opens each screen with a side menu on its own and runs the account flows through that screen's
 * panel views, reading the outcome from AppPreferences after each flow. The panel moves between
 * steps by showing other views, so each step waits for the next view to become visible before
 * filling it. One helper covers e-mail sign-up, sign-in and sign-out; two more cover Facebook
 * sign-in without an e-mail, ending either by linking an existing account or by creating one.
 */
package garnofen.com.dido;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import garnofen.com.dido.activity.AnswerActivity;
import garnofen.com.dido.activity.HomeActivity;
import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.activity.PlaceListActivity;
import garnofen.com.dido.activity.QuestionListActivity;
import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The sign-in panels that the screens with side menus build into their right menu: each screen
 * runs them through its own tasks.
 */
public class PanelTest extends AppTest {

	/**
	 * The screen opened last; fill, click and waitShown look their views up in it.
	 */
	private Activity screen;

	/**
	 * Sets the class on the given intent, so callers pass only the extras.
	 */
	private void open(Class<? extends Activity> type, Intent intent) {
		screen = Robolectric.buildActivity(type, intent.setClass(Host.app(), type)).setup().get();
	}

	private void fill(int id, String text) {
		type((EditText) screen.findViewById(id), text);
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
	}

	/**
	 * Polls until the view is visible, failing after Host.waitFor's ten seconds.
	 */
	private void waitShown(int id) throws Exception {
		Host.waitFor(() -> screen.findViewById(id).getVisibility() == View.VISIBLE);
	}

	/**
	 * Sign up, sign in with the new account, then sign out.
	 */
	private void signUpSignInSignOut(String email) throws Exception {
		click(R.id.tvSignUp);
		fill(R.id.edtEmailSignUp, email);
		fill(R.id.edtPassSignUp, "matkhau123");
		fill(R.id.edtPassSignUpConfirm, "matkhau123");
		click(R.id.btnSignUp);
		waitShown(R.id.svChildSignIn);
		fill(R.id.edtEmailSignIn, email);
		fill(R.id.edtPassSignIn, "matkhau123");
		click(R.id.btnSignIn);
		waitShown(R.id.lnUserDetails);
		// After sign-in the stored e-mail is the new one; after sign-out the stored token must
		// become empty.
		AppPreferences prefs = prefs();
		assertEquals(email, prefs.getEmail());
		click(R.id.tvSignOut);
		waitShown(R.id.svChildSignIn);
		Host.waitFor(() -> prefs.getAuthToken().isEmpty());
	}

	/**
	 * Facebook sign-in without e-mail, then the information step links an existing account.
	 */
	private void facebookThenLink(String email) throws Exception {
		// The account is made first through the API so the information step has one to link; the
		// Facebook uid then stored is expected to be lan.nguyen.
		UserApi.signUp(new User(email, "matkhau123", "matkhau123"));
		click(R.id.imgFacebook);
		waitShown(R.id.lnInfo);
		click(R.id.btnSignInConfirm);
		waitShown(R.id.svChildSignInInfo);
		fill(R.id.edtEmailSignInInfo, email);
		fill(R.id.edtPassSignInInfo, "matkhau123");
		click(R.id.btnSignInInfo);
		waitShown(R.id.lnUserDetails);
		AppPreferences prefs = prefs();
		assertEquals(email, prefs.getEmail());
		assertEquals("lan.nguyen", prefs.getUid());
	}

	/**
	 * Facebook sign-in without e-mail, then the information step makes a new account from the
	 * linking form.
	 */
	private void facebookThenCreate(String email) throws Exception {
		click(R.id.imgFacebook);
		waitShown(R.id.lnInfo);
		click(R.id.btnSignInConfirm);
		// Here the information step switches to its sign-up form instead of signing in.
		click(R.id.tvSignUpInfo);
		waitShown(R.id.svChildSignUpInfo);
		fill(R.id.edtEmailSignUpInfo, email);
		fill(R.id.edtPassSignUpInfo, "matkhau123");
		fill(R.id.edtPassSignUpConfirmInfo, "matkhau123");
		click(R.id.btnSignUpInfo);
		waitShown(R.id.lnUserDetails);
		assertEquals(email, prefs().getEmail());
	}

	private Intent questionIntent() {
		// The owner is signed in only to post the question; clearing the token afterwards makes
		// the answer screen open signed out.
		User owner = signedIn("chu.hoi@dido.example");
		AppPreferences prefs = prefs();
		QuestionService.addQuestion(new Question("Quán cà phê nào yên tĩnh để làm việc ở Ba Đình?",
				"Mình cần chỗ có wifi mạnh, ổ cắm điện và không quá ồn để ngồi làm việc cả buổi chiều.", 1,
				new ArrayList<>(Arrays.asList(2L)), new ArrayList<>(Arrays.asList(3L)), false), prefs.getAuthToken(),
				owner.getUserId());
		long id = backend.store.questionIds().get(0);
		prefs.setAuthToken("");
		return new Intent().putExtra("question_id", id);
	}

	/**
	 * Home, place list and answer screens end with linking; question list and place detail end
	 * with creating an account.
	 */
	@Test
	public void homePanelAccountCycle() throws Exception {
		open(HomeActivity.class, new Intent());
		signUpSignInSignOut("nam.home@dido.example");
		facebookThenLink("oanh.home@dido.example");
	}

	@Test
	public void questionListPanelAccountCycle() throws Exception {
		open(QuestionListActivity.class, new Intent());
		signUpSignInSignOut("nam.questions@dido.example");
		facebookThenCreate("oanh.questions@dido.example");
	}

	@Test
	public void placeListPanelAccountCycle() throws Exception {
		open(PlaceListActivity.class, new Intent());
		signUpSignInSignOut("nam.places@dido.example");
		facebookThenLink("oanh.places@dido.example");
	}

	@Test
	public void placeDetailPanelAccountCycle() throws Exception {
		// Place detail needs a placeId extra to open.
		open(PlaceDetailActivity.class, new Intent().putExtra("placeId", 1L));
		signUpSignInSignOut("nam.place@dido.example");
		facebookThenCreate("oanh.place@dido.example");
	}

	@Test
	public void answerPanelAccountCycle() throws Exception {
		open(AnswerActivity.class, questionIntent());
		signUpSignInSignOut("nam.answer@dido.example");
		facebookThenLink("oanh.answer@dido.example");
	}
}
