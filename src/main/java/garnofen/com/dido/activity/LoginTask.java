/*
 * Signs a user in through UserApi in the background while the sign-in form is hidden behind a
 * progress indicator. On success it sends the session's registration id, saves the returned user
 * and shows the user's details. On a null result it restores the sign-in form and shows a failure
 * toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class LoginTask extends AsyncTask<Void, Void, User> {

	final PlaceListActivity activity;
	private final User user;

	LoginTask(PlaceListActivity activity, User user) {
		super();
		this.activity = activity;
		this.user = user;
	}

	@Override
	protected User doInBackground(Void... params) {
		return UserApi.signIn(activity, user);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.signInScroll.setVisibility(View.GONE);
		activity.loadingProgress.setVisibility(View.VISIBLE);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onPostExecute(User logged) {
		if (activity.loadingProgress != null) {
			activity.loadingProgress.setVisibility(View.GONE);
		}
		if (logged != null) {
			AppUtils.sendData(activity.getApplicationContext(),
					activity.sessionManager.getRegistrationId());
			activity.sessionManager.saveUser(logged);
			activity.showUserDetails(logged);
		} else {
			activity.signInScroll.setVisibility(View.VISIBLE);
			AppUtils.showToast(activity.getApplicationContext(), 
					activity.getApplicationContext().getString(R.string.login_fail));
		}
		// The keyboard is hidden in both outcomes, using the password field.
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.passSignInView);
	}
}
