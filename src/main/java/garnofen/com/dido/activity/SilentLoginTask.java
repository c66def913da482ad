/*
 * Signs the given user in on a worker thread behind a non-cancelable progress dialog. onPreExecute
 * shows the dialog and doInBackground runs requestSilentLogin. onSilentLoginResult closes the
 * dialog and keyboard, then on success sends the registration id, saves the user and opens home,
 * and on null shows a failure toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class SilentLoginTask extends AsyncTask<Void, Void, User> {
	private final User user;
    final SplashActivity activity;

	SilentLoginTask(SplashActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	protected User requestSilentLogin(Void... param) {
		return UserApi.signIn(activity, user);
	}

	@SuppressLint("InlinedApi")
	protected void onSilentLoginResult(User loggedInUser) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.signInPasswordEdit);

		if (loggedInUser != null) {
			// sendData receives the registration id already held in the session, and it runs
			// before saveUser stores the returned user.
			AppUtils.sendData(activity.getApplicationContext(), activity.userSession.getRegistrationId());

			activity.userSession.saveUser(loggedInUser);

			Intent i = new Intent(activity, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Unlike the OAuth tasks, this one writes no uid to the session; only saveUser records
			// the signed-in user.
			AppUtils.startActivitySlide(activity, i, true);
		} else {
			AppUtils.showToast(activity.getApplicationContext(), activity.getApplicationContext()
                    .getString(R.string.login_fail));
		}
	}

	@Override
	protected User doInBackground(Void... param) {
		return requestSilentLogin(param);
	}

	@Override
	protected void onPostExecute(User loggedInUser) {
		onSilentLoginResult(loggedInUser);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.progressDialog.setMessage("\u0110\u0103ng nh\u1eadp...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}

}
