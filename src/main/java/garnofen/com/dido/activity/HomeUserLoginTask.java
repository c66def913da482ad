/*
 * Password sign-in for the home screen. onPreExecute swaps signInScroll for loadingProgress,
 * doInBackground calls UserApi.signIn with the activity and the user, and onPostExecute hands the
 * result to onUserLoaded. A non-null User leads to sending the stored registration id, saving the
 * user and showing it; null restores the sign-in form with a login_fail toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class HomeUserLoginTask extends AsyncTask<Void, Void, User> {
	private final User user;

	HomeUserLoginTask(HomeActivity homeActivity, User user) {
		activity = homeActivity;
		this.user = user;
	}

	@Override
	protected User doInBackground(Void... params) {

		return fetchUser(params);
	}

	protected User fetchUser(Void... params) {
		return UserApi.signIn(activity, user);
	}

	@Override
	protected void onPostExecute(User result) {
		onUserLoaded(result);
	}

	@SuppressLint("InlinedApi")
	protected void onUserLoaded(User result) {
		if (activity.loadingProgress != null) {
			activity.loadingProgress.setVisibility(View.GONE);
		}
		if (result != null) {
			// The registration id is taken from myPreferenceManager and sent before the user is
			// saved.
			AppUtils.sendData(activity.getApplicationContext(), activity.myPreferenceManager
					.getRegistrationId());

			activity.myPreferenceManager.saveUser(result);

			activity.showUserInfo(result);

		} else {
			activity.signInScroll.setVisibility(View.VISIBLE);
			AppUtils.showToast(
					activity.getApplicationContext(),
					activity.getApplicationContext().getString(R.string.login_fail));
		}
		// Runs in both branches, hiding the keyboard through the password field's window.
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.passwordSignIn);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.signInScroll.setVisibility(View.GONE);
		activity.loadingProgress.setVisibility(View.VISIBLE);
	}
	final HomeActivity activity;
}
