package garnofen.com.dido;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.async.SyncService;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppPreferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Tests of the app against the backend replacement, which starts once and is reset to its seed
 * before each test.
 */
@RunWith(AppRunner.class)
public abstract class AppTest {

	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start();
		backend.store.reset();
	}

	protected static AppPreferences prefs() {
		return new AppPreferences(Host.app());
	}

	/**
	 * An account made and signed in through the app's own calls, stored as the app stores it.
	 */
	protected static User signedIn(String email) {
		User account = new User(email, "matkhau123", "matkhau123");
		UserApi.signUp(account);
		User user = UserApi.signIn(Host.app(), new User(email, "matkhau123"));
		prefs().saveUser(user);
		return user;
	}

	/**
	 * What the start does for every screen: the sync service fills the local lookups.
	 */
	protected static void synced() throws Exception {
		CityDao cities = ((MyApplication) Host.app()).getDaoSession().getCityDao();
		Robolectric.buildService(SyncService.class, new Intent().putExtra("time_delay", 0)).create().startCommand(0, 1);
		Host.waitFor(() -> cities.count() > 0);
	}

	/**
	 * A question asked through the app's own call by the signed-in user; returns its id.
	 */
	protected long ask(String title, boolean multiple, Long... places) {
		AppPreferences prefs = prefs();
		ArrayList<Long> districts = new ArrayList<>(Arrays.asList(1L));
		ArrayList<Long> purposes = new ArrayList<>(Arrays.asList(2L));
		String details = "Mình muốn tìm một chỗ ngon, sạch sẽ, giá vừa phải, có chỗ ngồi thoải mái cho cả nhóm.";
		Question question = multiple ? new Question(title, details, 1, districts, purposes, new ArrayList<>(Arrays.asList(places)))
				: new Question(title, details, 1, districts, purposes, false);
		QuestionService.addQuestion(question, prefs.getAuthToken(), prefs.getUserId());
		return backend.store.questionIds().get(0);
	}

	/**
	 * The rows of a list, without its header and footer views.
	 */
	protected static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			HeaderViewListAdapter wrapped = (HeaderViewListAdapter) adapter;
			return wrapped.getCount() - wrapped.getHeadersCount() - wrapped.getFootersCount();
		}
		return adapter.getCount();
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
