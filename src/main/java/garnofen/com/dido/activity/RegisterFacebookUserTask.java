/*
 * Registers a Facebook-backed user on the server in the background while the sign-up info panel is
 * hidden behind the loading indicator. A returned user is saved in preferences, together with the
 * uid taken from the activity's shared user, and is shown as signed in. A null result brings the
 * sign-up info panel back with a registration failure toast. The keyboard of the confirm password
 * field is hidden either way.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class RegisterFacebookUserTask extends AsyncTask<Void, Void, User> {
	final AnswerActivity activity;

	private final User user;

	RegisterFacebookUserTask(AnswerActivity activity, User user) {
		this.activity = activity;
        this.user = user;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.svChildSignUpInfo.setVisibility(View.GONE);
		activity.loading_progress.setVisibility(View.VISIBLE);
	}

	@Override
	protected User doInBackground(Void... params) {
		return registerFacebookUser(params);
	}

	protected User registerFacebookUser(Void... params) {
        // This uses the OAuth sign-up call, the counterpart of the e-mail OAuth sign-in used by
        // LoginFacebookUserTask.
        return UserApi.signUpWithOAuth(activity.getApplicationContext(), user);
	}

	@Override
	protected void onPostExecute(User user) {
		showFacebookRegisterResult(user);
	}

	@SuppressLint("InlinedApi")
	protected void showFacebookRegisterResult(User user) {
		if (activity.loading_progress != null) {
			activity.loading_progress.setVisibility(View.GONE);
		}
		// Unlike the two login tasks, no registration id is sent on success.
		if (user != null) {
            activity.myPreferenceManager.saveUser(user);
            // The uid is read from activity.user when the result arrives, so it must still
            // hold the Facebook uid then.
            activity.myPreferenceManager.setUid(activity.user.getUid());
            activity.showUserInfo(user);
		} else {
			activity.svChildSignUpInfo.setVisibility(View.VISIBLE);
			AppUtils.showToast(activity.getApplicationContext(), 
					activity.getApplicationContext().getString(R.string.register_fail));
		}
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.edtPassSignUpConfirmInfo);
	}
}
