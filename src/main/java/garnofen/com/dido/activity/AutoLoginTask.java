/*
 * Checks a saved token in the background and then routes the splash screen: a failed check logs
 * the user out, and the session then decides between the sign-in layout and the home screen.
 * requestAutoLogin runs on the worker thread through doInBackground, and onAutoLoginResult runs on
 * the UI thread through onPostExecute.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.utility.AppUtils;

class AutoLoginTask extends AsyncTask<Void, Void, Boolean> {
	private final String email;
	private final long timestamp;
    final SplashActivity activity;

	AutoLoginTask(SplashActivity activity, String email, long timestamp) {
		this.activity = activity;
		this.email = email;
		this.timestamp = timestamp;
	}

	protected Boolean requestAutoLogin(Void... param) {
		return UserApi.validateToken(email, timestamp);
	}

	@SuppressLint("InlinedApi")
	protected void onAutoLoginResult(Boolean success) {
		// Logout runs before the session check below, so that check sees the session as logout
		// left it.
		if (!success) {
			AppUtils.logout(activity.getApplicationContext());
		}

		if (!activity.userSession.isSkip() && TextUtils.isEmpty(activity.userSession.getAuthToken())) {
				activity.showSignInLayout();
		} else {
			Intent i = new Intent(activity, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			AppUtils.startActivitySlide(activity, i, true);
		}
	}

	@Override
	protected Boolean doInBackground(Void... param) {
		return requestAutoLogin(param);
	}

	@Override
	protected void onPostExecute(Boolean success) {
		onAutoLoginResult(success);
	}

}
