/*
 * Signs in a Facebook-backed user on the server in the background while the sign-in info panel is
 * hidden and the loading indicator is shown. When a user is returned, it sends the stored
 * registration id, saves the user in preferences, stores the uid and shows the user's info. When
 * the result is null, it shows the info panel again with a failure toast. The keyboard of the info
 * password field is hidden in both cases.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class LoginFacebookUserTask extends AsyncTask<Void, Void, User> {
	final AnswerActivity activity;

	private final User user;

	LoginFacebookUserTask(AnswerActivity activity, User user) {
		this.activity = activity;
        this.user = user;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.svChildSignInInfo.setVisibility(View.GONE);
		activity.loading_progress.setVisibility(View.VISIBLE);
	}

	@Override
	protected User doInBackground(Void... params) {
		return loginFacebookUser(params);
	}

	protected User loginFacebookUser(Void... params) {
        return UserApi.signInWithEmailOAuth(activity.getApplicationContext(), user);
	}

	@Override
	protected void onPostExecute(User user) {
		showFacebookLoginResult(user);
	}

	@SuppressLint("InlinedApi")
	protected void showFacebookLoginResult(User user) {
		if (activity.loading_progress != null) {
			activity.loading_progress.setVisibility(View.GONE);
		}
		if (user != null) {
			// The registration id is sent before the new user is saved, as on the other panels.
			AppUtils.sendData(activity.getApplicationContext(), activity.myPreferenceManager.getRegistrationId());
            activity.myPreferenceManager.saveUser(user);
            // The uid comes from activity.user as it is when this finishes.
            activity.myPreferenceManager.setUid(activity.user.getUid());
            activity.showUserInfo(user);
		} else {
			activity.svChildSignInInfo.setVisibility(View.VISIBLE);
			AppUtils.showToast(activity.getApplicationContext(), 
					activity.getApplicationContext().getString(R.string.login_fail));
		}
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.edtPassSignInInfo);
	}
}
