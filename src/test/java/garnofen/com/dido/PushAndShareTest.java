/*
 * Covers push registration, incoming push messages and the share request made when a place is
 * liked. push builds the broadcast an incoming message would arrive as, with owner and target as
 * JSON strings, and notifications reads what the shadow NotificationManager recorded. The
 * registration test reads the registration id after the splash screen's started services have run,
 * and then expects the backend to hold that id for the signed-in user.
 */
package garnofen.com.dido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gcm.GCMRegistrar;

import garnofen.com.dido.activity.AnswerActivity;
import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.activity.SplashActivity;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class PushAndShareTest extends AppTest {

	@Test
	public void registrationIdReachesTheBackendAfterSignIn() throws Exception {
		UserApi.signUp(new User("quang.vu@dido.example", "matkhau123", "matkhau123"));
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Runs the services the splash screen started before the registration id is read.
		Host.runStartedServices();
		Host.waitFor(() -> splash.findViewById(R.id.lnSignIn).getVisibility() == View.VISIBLE);
		String registration = GCMRegistrar.getRegistrationId(Host.app());
		type((EditText) splash.findViewById(R.id.edtEmailSignIn), "quang.vu@dido.example");
		type((EditText) splash.findViewById(R.id.edtPassSignIn), "matkhau123");
		splash.findViewById(R.id.btnSignIn).performClick();
		// Succeeds once the backend stores, for the signed-in user's id, the same registration id
		// the device holds.
		Host.waitFor(() -> registration.equals(backend.store.registrationOf(prefs().getUserId())));
	}

	private static Intent push(long questionId) {
		// The package is set so only this app receives the broadcast. The owner's first name and
		// the target's title feed the notification text.
		return new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(Host.app().getPackageName())
				.putExtra("owner", "{\"id\": 7, \"firstname\": \"Lan\"}")
				.putExtra("target", "{\"id\": " + questionId + ", \"title\": \"Quán phở nào ngon?\"}")
				.putExtra("action", "question_liked").putExtra("target_type", "Question");
	}

	private static List<Notification> notifications() {
		NotificationManager manager = (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Returns every notification posted through the manager, in the order Robolectric recorded
		// them.
		return shadowOf(manager).getAllNotifications();
	}

	@Test
	public void pushedMessagePostsANotificationThatOpensTheQuestion() {
		Host.app().sendBroadcast(push(42));
		Host.idle();
		List<Notification> posted = notifications();
		assertEquals(1, posted.size());
		String text = String.valueOf(shadowOf(posted.get(0)).getContentText());
		assertTrue(text.startsWith("Lan đã thích câu hỏi \"Quán phở nào ngon?\""));
		// The notification's pending intent must open the question screen with the pushed id, 42.
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(AnswerActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(42L, open.getLongExtra("question_id", 0));
	}

	@Test
	public void noNotificationWhenNotificationsAreOff() {
		// With receiving turned off, the same message must post nothing.
		prefs().setReceive(false);
		Host.app().sendBroadcast(push(42));
		Host.idle();
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void likingAPlaceIsSharedOnFacebook() throws Exception {
		signedIn("son.dao@dido.example");
		prefs().setUid("lan.nguyen");
		final PlaceDetailActivity detail = Robolectric.buildActivity(PlaceDetailActivity.class,
				new Intent(Host.app(), PlaceDetailActivity.class).putExtra("placeId", 3L)).setup().get();
		Host.waitFor(() -> detail.findViewById(R.id.ll_main_layout_place_detail_view).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.btn_like_place_detail_view).performClick();
		// Succeeds once a log line under the "Request" tag reports that the feed post completed.
		Host.waitFor(() -> ShadowLog.getLogsForTag("Request").stream().anyMatch(l -> l.msg.equals("me/feed completed")));
	}
}
