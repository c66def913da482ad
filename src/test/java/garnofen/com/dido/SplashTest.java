/*
 * Drives SplashActivity under Robolectric through its sign-in, sign-up, Facebook information,
 * forgot-password and skip paths, checking toasts, panel visibility, stored preferences and the
 * launch of HomeActivity. Each test seeds accounts through UserApi first and then calls start,
 * which builds the activity, runs the services it started and waits until the splash either
 * finishes or shows the sign-in panel. The fill and click helpers act on the splash field, so
 * start must run before them. waitForHome counts a finished splash as success only when the next
 * started intent names HomeActivity.
 */
package garnofen.com.dido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import garnofen.com.dido.activity.HomeActivity;
import garnofen.com.dido.activity.SplashActivity;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {

	/**
	 * Set by start and read by every helper; a second start in the same test replaces it, so later
	 * helpers act on the new screen.
	 */
	private SplashActivity splash;

	private SplashActivity start() throws Exception {
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Runs the services the splash started, so their work is done before the wait below checks
		// the outcome.
		Host.runStartedServices();
		// Either outcome ends the wait: a stored session finishes the splash, while no session
		// reveals the lnSignIn panel.
		Host.waitFor(() -> splash.isFinishing() || splash.findViewById(R.id.lnSignIn).getVisibility() == View.VISIBLE);
		return splash;
	}

	private void fill(int id, String text) {
		type((EditText) splash.findViewById(id), text);
	}

	private void click(int id) {
		splash.findViewById(id).performClick();
	}

	private void waitForHome() throws Exception {
		Host.waitFor(() -> splash.isFinishing());
		// Robolectric hands back the recorded intent here, so a splash that finished without
		// opening a screen fails on the next line rather than passing.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void startWithoutSessionShowsSignInForm() throws Exception {
		start();
		// With the form up, the loading spinner must already be hidden.
		assertEquals(View.GONE, splash.findViewById(R.id.loading_progress).getVisibility());
	}

	@Test
	public void startWithStoredSessionOpensHome() throws Exception {
		signedIn("an.tran@dido.example");
		start();
		waitForHome();
	}

	@Test
	public void signInWithEmailOpensHome() throws Exception {
		UserApi.signUp(new User("dung.vo@dido.example", "matkhau123", "matkhau123"));
		start();
		fill(R.id.edtEmailSignIn, "dung.vo@dido.example");
		fill(R.id.edtPassSignIn, "matkhau123");
		click(R.id.btnSignIn);
		waitForHome();
		assertEquals("dung.vo@dido.example", prefs().getEmail());
		assertTrue(!prefs().getAuthToken().isEmpty());
	}

	@Test
	public void signInFormRejectsEachMistakeWithItsMessage() throws Exception {
		UserApi.signUp(new User("dung.vo@dido.example", "matkhau123", "matkhau123"));
		start();
		// Both fields are empty, and this check happens before any server call, so the toast can
		// be read at once.
		click(R.id.btnSignIn);
		assertEquals(splash.getString(R.string.fill_info), lastToast());
		fill(R.id.edtEmailSignIn, "dung.vo@dido.example");
		// A four-letter password with a valid email gives the password-length message.
		fill(R.id.edtPassSignIn, "ngan");
		click(R.id.btnSignIn);
		assertEquals(splash.getString(R.string.lenght_pass), lastToast());
		// A malformed email with a valid password gives the email message instead.
		fill(R.id.edtEmailSignIn, "dung.vo-dido.example");
		fill(R.id.edtPassSignIn, "matkhau123");
		click(R.id.btnSignIn);
		assertEquals(splash.getString(R.string.email_valid), lastToast());
		fill(R.id.edtEmailSignIn, "dung.vo@dido.example");
		fill(R.id.edtPassSignIn, "saimatkhau");
		// These values pass every local check and fail only at the server, so the toast is awaited
		// rather than asserted directly.
		click(R.id.btnSignIn);
		Host.waitFor(() -> splash.getString(R.string.login_fail).equals(lastToast()));
	}

	@Test
	public void signUpMakesTheAccountAndReturnsToSignIn() throws Exception {
		start();
		click(R.id.tvSignUp);
		fill(R.id.edtEmailSignUp, "em.do@dido.example");
		fill(R.id.edtPassSignUp, "matkhau123");
		fill(R.id.edtPassSignUpConfirm, "matkhau124");
		// A confirmation that differs by one character is rejected locally and at once with the
		// match message.
		click(R.id.btnSignUp);
		assertEquals(splash.getString(R.string.match_pass), lastToast());
		fill(R.id.edtPassSignUpConfirm, "matkhau123");
		click(R.id.btnSignUp);
		// The request goes to the server, so success is awaited; afterwards the form must have
		// switched back from lnSignUp to lnSignIn.
		Host.waitFor(() -> splash.getString(R.string.register_success).equals(lastToast()));
		assertEquals(View.VISIBLE, splash.findViewById(R.id.lnSignIn).getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.lnSignUp).getVisibility());
		// A non-null result from signIn shows the server holds the new account with this password.
		assertTrue(UserApi.signIn(Host.app(), new User("em.do@dido.example", "matkhau123")) != null);
	}

	@Test
	public void informationStepLinksAnExistingAccountThenFacebookSignsIn() throws Exception {
		UserApi.signUp(new User("giang.ho@dido.example", "matkhau123", "matkhau123"));
		start();
		// With no linked account, the Facebook tap leads to the lnInformation panel rather than to
		// home.
		click(R.id.imgFacebook);
		Host.waitFor(() -> splash.findViewById(R.id.lnInformation).getVisibility() == View.VISIBLE);
		// This choice attaches the Facebook identity to the account that was seeded above.
		click(R.id.btnSignInConfirm);
		fill(R.id.edtEmailSignIn, "giang.ho@dido.example");
		fill(R.id.edtPassSignIn, "matkhau123");
		click(R.id.btnSignInInfo);
		waitForHome();
		assertEquals("lan.nguyen", prefs().getUid());

		// An empty token ends the local session, so the second start shows the form again; the
		// second Facebook tap must then go straight home with the linked account's email.
		prefs().setAuthToken("");
		start();
		click(R.id.imgFacebook);
		waitForHome();
		assertEquals("giang.ho@dido.example", prefs().getEmail());
	}

	@Test
	public void informationStepCreatesTheAccount() throws Exception {
		start();
		click(R.id.imgFacebook);
		Host.waitFor(() -> splash.findViewById(R.id.lnInformation).getVisibility() == View.VISIBLE);
		// This choice makes a new account from the sign-up fields and links the Facebook identity
		// to it in the same step.
		click(R.id.btnSignUpConfirm);
		fill(R.id.edtEmailSignUp, "hoa.mai@dido.example");
		fill(R.id.edtPassSignUp, "matkhau123");
		fill(R.id.edtPassSignUpConfirm, "matkhau123");
		click(R.id.btnSignUpInfo);
		waitForHome();
		assertEquals("hoa.mai@dido.example", prefs().getEmail());
		assertEquals("lan.nguyen", prefs().getUid());
	}

	@Test
	public void forgotPasswordSendsTheRequest() throws Exception {
		UserApi.signUp(new User("khanh.ly@dido.example", "matkhau123", "matkhau123"));
		start();
		click(R.id.tvForgotPass);
		// Lets the forgot-password dialog show before its view is looked up.
		Host.idle();
		View dialog = Host.dialogView();
		type((EditText) dialog.findViewById(R.id.edtEmail), "khanh.ly@dido.example");
		dialog.findViewById(R.id.btnSendPasss).performClick();
		// The send goes to the server, so its success toast is awaited.
		Host.waitFor(() -> splash.getString(R.string.send_pass_success).equals(lastToast()));
	}

	@Test
	public void skipOpensHomeWithoutAnAccount() throws Exception {
		start();
		click(R.id.tvNext);
		waitForHome();
		// Skipping sets the skip flag but stores no token, so the app runs without an account.
		assertTrue(prefs().isSkip());
		assertTrue(prefs().getAuthToken().isEmpty());
	}
}
