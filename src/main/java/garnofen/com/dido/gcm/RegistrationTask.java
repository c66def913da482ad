/*
 * Sends this device's GCM registration ID to the server off the main thread. The first execute
 * argument is the ID, and no result is returned to the receiver.
 */
package garnofen.com.dido.gcm;

import android.content.Context;
import android.os.AsyncTask;

import garnofen.com.dido.api.LookupApi;
import garnofen.com.dido.utility.Logger;

class RegistrationTask extends AsyncTask<String, Void, Void> {
	final MessageReceiver receiver;

	private final Context context;

	RegistrationTask(MessageReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	protected Void doInBackground(String... params) {
		// Only params[0] is read, so execute must be given at least one string.
		Logger.log("registrationId", "registrationId=" + params[0]);
		LookupApi.registerDevice(context, params[0]);
		return null;
	}
}
