/*
 * Receives GCM registration callbacks and mirrors each result into two places: the GCM library's
 * registered-on-server flag and the registration ID kept in AppPreferences. Message and error
 * callbacks do nothing here.
 */
package garnofen.com.dido.gcm;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import garnofen.com.dido.utility.AppPreferences;

public class GCMIntentService extends GCMBaseIntentService {

	private AppPreferences prefs;

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onMessage(Context context, Intent intent) {
	}

	@Override
	protected void onError(Context context, String errorId) {
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		GCMRegistrar.setRegisteredOnServer(context, true);
		// Preferences are built on the first registration callback and reused by later callbacks
		// on the same instance.
		if (prefs == null) {
			this.prefs = new AppPreferences(this);
		}
		prefs.setRegistrationId(registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		GCMRegistrar.setRegisteredOnServer(context, false);
		if (prefs == null) {
			this.prefs = new AppPreferences(this);
		}
		// An empty string marks that no registration ID is held, which matches the default
		// getRegistrationId returns when nothing was ever stored.
		prefs.setRegistrationId("");
	}

}
