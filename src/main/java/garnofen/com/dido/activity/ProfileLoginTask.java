/*
 * Signs in through an OAuth provider in the background while a non-cancelable progress dialog
 * covers the splash screen. onPreExecute shows the dialog and doInBackground calls
 * requestProfileLogin on a worker thread. On the UI thread, onProfileLoginResult closes the dialog
 * and then shows the information layout, or saves the session and opens home, or shows a failure
 * toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.Logger;

class ProfileLoginTask extends AsyncTask<Void, Void, User> {
	private final User user;
    final SplashActivity activity;

	ProfileLoginTask(SplashActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	protected User requestProfileLogin(Void... param) {
		return UserApi.signInWithOAuth(activity, user);
	}

	@SuppressLint("InlinedApi")
	protected void onProfileLoginResult(User loggedInUser) {
		// The dialog is dismissed only while it is still showing.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		if (loggedInUser != null) {
			// Without an e-mail the profile has to be completed first
			if (TextUtils.isEmpty(loggedInUser.getEmail())) {
				activity.showInformationLayout();
			} else {
				activity.userSession.saveUser(loggedInUser);
				// The uid stored comes from the user passed to this task, not from the returned
				// loggedInUser.
				activity.userSession.setUid(user.getUid());

                Logger.debug("result", "result = " + loggedInUser.toString());

				Intent i = new Intent(activity, HomeActivity.class);
				// CLEAR_TOP clears any activities above an existing HomeActivity in the task
				// instead of stacking them under a new one.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				AppUtils.startActivitySlide(activity, i, true);
			}					
		} else {
			AppUtils.showToast(activity.getApplicationContext(), activity.getApplicationContext()
                    .getString(R.string.login_fail));
		}
	}

	@Override
	protected User doInBackground(Void... param) {
		return requestProfileLogin(param);
	}

	@Override
	protected void onPostExecute(User loggedInUser) {
		onProfileLoginResult(loggedInUser);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.progressDialog.setMessage("\u0110\u0103ng nh\u1eadp...");
		// With both cancel paths off, the dialog stays up until onProfileLoginResult dismisses it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}

}
