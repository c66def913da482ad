package garnofen.com.dido;

import static org.junit.Assert.assertEquals;

import android.view.View;

import garnofen.com.dido.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void startWithoutSessionShowsSignInForm() throws Exception {
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Host.runStartedServices();
		Host.waitFor(() -> splash.findViewById(R.id.lnSignIn).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, splash.findViewById(R.id.loading_progress).getVisibility());
	}
}
