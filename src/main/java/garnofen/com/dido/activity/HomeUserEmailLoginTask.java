/*
 * OAuth sign-in for the home screen, run off the UI thread. onPreExecute hides signInScroll and
 * shows loadingProgress; doInBackground calls UserApi.signInWithOAuth with the application context
 * and the user; onPostExecute passes the returned User to onUserFetched. A result with no email
 * opens infoLayout, a result with an email is saved and shown, and null brings back the sign-in
 * form with a login_fail toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class HomeUserEmailLoginTask extends AsyncTask<Void, Void, User> {
	private final User user;

	HomeUserEmailLoginTask(HomeActivity homeActivity, User user) {
		activity = homeActivity;
		this.user = user;
	}

	@Override
	protected User doInBackground(Void... params) {

		return fetchUserByEmail(params);
	}

	protected User fetchUserByEmail(Void... params) {
		return UserApi.signInWithOAuth(activity.getApplicationContext(), user);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onPostExecute(User result) {
		onUserFetched(result);

	}

	protected void onUserFetched(User result) {
		if (activity.loadingProgress != null) {
			activity.loadingProgress.setVisibility(View.GONE);
		}
		if (result != null) {
			String email = result.getEmail();
			// TextUtils.isEmpty covers both a null and an empty email; in that case nothing is
			// saved and the info form replaces the sign-in form.
			if (TextUtils.isEmpty(email)) {
				activity.infoLayout.setVisibility(View.VISIBLE);
				activity.signInScroll.setVisibility(View.GONE);
			} else {
				activity.myPreferenceManager.saveUser(result);
				// The uid comes from the user passed to the task, not from the returned result.
				activity.myPreferenceManager.setUid(user.getUid());
				activity.showUserInfo(result);
			}
		} else {
			activity.signInScroll.setVisibility(View.VISIBLE);
			AppUtils.showToast(
					activity.getApplicationContext(),
					activity.getApplicationContext().getString(R.string.login_fail));
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.signInScroll.setVisibility(View.GONE);
		activity.loadingProgress.setVisibility(View.VISIBLE);
	}
	final HomeActivity activity;
}
