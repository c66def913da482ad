package garnofen.com.dido;

import android.widget.EditText;
import android.widget.TextView;

import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppPreferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Tests of the app against the backend replacement, which starts once and is reset to its seed
 * before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start();
		backend.store.reset();
	}

	/**
	 * An account made and signed in through the app's own calls, stored as the app stores it.
	 */
	protected static User signedIn(String email) {
		User account = new User(email, "matkhau123", "matkhau123");
		UserApi.signUp(account);
		User user = UserApi.signIn(Host.app(), new User(email, "matkhau123"));
		new AppPreferences(Host.app()).saveUser(user);
		return user;
	}

	protected static void type(EditText field, String text) {
		field.setText(text);
	}

	protected static String text(TextView view) {
		return view.getText().toString();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
