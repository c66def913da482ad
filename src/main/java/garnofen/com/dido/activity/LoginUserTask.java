package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

/**
 * Signs in with the entered user and, on success, replaces the stored current user.
 */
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
		// The form is hidden during the request and shown again only on failure.
		activity.signInScroll.setVisibility(View.GONE);
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected User doInBackground(Void... params) {
		return loginUser(params);
	}

	protected User loginUser(Void... params) {
        return UserApi.signIn(activity, user);
	}

	@Override
	protected void onPostExecute(User user) {
		showLoginResult(user);
	}

	@SuppressLint("InlinedApi")
	protected void showLoginResult(User user) {
		if(activity.loadingBar != null) {
			activity.loadingBar.setVisibility(View.GONE);
		}
		if(user != null) {
			// The previous current user is logged out before the new one is saved. Swapping these
			// would log out the new user.
			AppUtils.logout(activity.getApplicationContext(), activity.preferences.getCurrentUser());
            activity.preferences.saveUser(user);
            activity.showUserInfo(user);
		} else {
			activity.signInScroll.setVisibility(View.VISIBLE);
			AppUtils.showToast(activity.getApplicationContext(), 
					activity.getApplicationContext().getString(R.string.login_fail));
		}
		// The keyboard is hidden after either outcome.
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.passSignInEdit);
	}
}
