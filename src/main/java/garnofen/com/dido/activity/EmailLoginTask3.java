/*
 * Signs in with e-mail through UserApi on a background thread, while a progress dialog the user
 * cannot dismiss covers the splash screen. On success it sends the registration id, saves the user
 * and opens the home screen with FLAG_ACTIVITY_CLEAR_TOP. On a null result it only shows a failure
 * toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class EmailLoginTask3 extends AsyncTask<Void, Void, User> {
	private final User user;
    final SplashActivity activity;

	EmailLoginTask3(SplashActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	protected User requestLogin(Void... param) {
		return UserApi.signInWithEmailOAuth(activity, user);
	}

	@SuppressLint("InlinedApi")
	protected void onLoginResult(User loggedInUser) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		// Runs for both outcomes, so the keyboard is closed whether the screen changes or a toast
		// shows.
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.signInPasswordEdit);

		if (loggedInUser != null) {
			AppUtils.sendData(activity.getApplicationContext(), activity.userSession.getRegistrationId());

			activity.userSession.saveUser(loggedInUser);
			// The uid is read from activity.user, not from this task's user field or from
			// loggedInUser.
			activity.userSession.setUid(activity.user.getUid());

			Intent i = new Intent(activity, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			AppUtils.startActivitySlide(activity, i, true);
		} else {
			AppUtils.showToast(activity.getApplicationContext(), activity.getApplicationContext()
                    .getString(R.string.login_fail));
		}
	}

	@Override
	protected User doInBackground(Void... param) {
		return requestLogin(param);
	}

	@Override
	protected void onPostExecute(User loggedInUser) {
		onLoginResult(loggedInUser);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.progressDialog.setMessage("\u0110\u0103ng nh\u1eadp...");
		// With both cancel options off, onLoginResult is the only place that dismisses the dialog.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}

}
