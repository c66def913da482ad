package garnofen.com.dido;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import garnofen.com.dido.activity.HomeActivity;
import garnofen.com.dido.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {

	private SplashActivity start() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.runStartedServices();
		return splash;
	}

	@Test
	public void startWithoutSessionShowsSignInForm() throws Exception {
		final SplashActivity splash = start();
		Host.waitFor(() -> splash.findViewById(R.id.lnSignIn).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, splash.findViewById(R.id.loading_progress).getVisibility());
	}

	@Test
	public void startWithStoredSessionOpensHome() throws Exception {
		signedIn("an.tran@dido.example");
		final SplashActivity splash = start();
		Host.waitFor(() -> splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
	}
}
