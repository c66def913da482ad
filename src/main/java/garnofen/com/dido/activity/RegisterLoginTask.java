/*
 * Signs up through an OAuth provider in the background behind a non-cancelable progress dialog.
 * onPreExecute shows the dialog and doInBackground calls requestRegisterLogin on a worker thread.
 * onRegisterLoginResult closes the dialog and keyboard, then either saves the session and opens
 * home or, on a null result, shows a failure toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class RegisterLoginTask extends AsyncTask<Void, Void, User> {
	private final User user;
    final SplashActivity activity;

	RegisterLoginTask(SplashActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	protected User doInBackground(Void... param) {
		return requestRegisterLogin(param);
	}

	protected User requestRegisterLogin(Void... param) {
		return UserApi.signUpWithOAuth(activity, user);
	}

	@SuppressLint("InlinedApi")
	protected void onRegisterLoginResult(User loggedInUser) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		// The keyboard is hidden on both outcomes, using the sign-up password field.
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.signUpPasswordEdit);

		if (loggedInUser != null) {
			activity.userSession.saveUser(loggedInUser);
			// This uid comes from the activity's shared user, not from this task's user field or
			// from the returned loggedInUser.
			activity.userSession.setUid(activity.user.getUid());

			Intent i = new Intent(activity, HomeActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			AppUtils.startActivitySlide(activity, i, true);
		} else {
			AppUtils.showToast(activity.getApplicationContext(), activity.getApplicationContext()
                    .getString(R.string.register_fail));
		}
	}

	@Override
	protected void onPostExecute(User loggedInUser) {
		onRegisterLoginResult(loggedInUser);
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
