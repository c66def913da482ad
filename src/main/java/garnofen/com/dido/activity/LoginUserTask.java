/*
 * Signs in with the credentials held in the given User object on a background thread, hiding the
 * sign-in panel behind the loading indicator meanwhile. A non-null result sends the stored
 * registration id, is saved in preferences and is shown as the signed-in user. A null result
 * brings the sign-in panel back with a failure toast. Either way the keyboard of the sign-in
 * password field is hidden.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class LoginUserTask extends AsyncTask<Void, Void, User> {
	final AnswerActivity activity;

	private final User user;

	LoginUserTask(AnswerActivity activity, User user) {
		this.activity = activity;
        this.user = user;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.svChildSignIn.setVisibility(View.GONE);
		activity.loading_progress.setVisibility(View.VISIBLE);
	}

	@Override
	protected User doInBackground(Void... params) {
		return loginUser(params);
	}

	protected User loginUser(Void... params) {
        // Unlike the other sign-in tasks, this passes the activity itself rather than the
        // application context.
        return UserApi.signIn(activity, user);
	}

	@Override
	protected void onPostExecute(User user) {
		showLoginResult(user);
	}

	@SuppressLint("InlinedApi")
	protected void showLoginResult(User user) {
		if(activity.loading_progress != null) {
			activity.loading_progress.setVisibility(View.GONE);
		}
		if(user != null) {
			// The registration id is sent before the new user is saved, as on the other panels.
			AppUtils.sendData(activity.getApplicationContext(), activity.myPreferenceManager.getRegistrationId());
            activity.myPreferenceManager.saveUser(user);
            activity.showUserInfo(user);
		} else {
			activity.svChildSignIn.setVisibility(View.VISIBLE);
			AppUtils.showToast(activity.getApplicationContext(), 
					activity.getApplicationContext().getString(R.string.login_fail));
		}
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.edtPassSignIn);
	}
}
