/*
 * Account registration for the home screen. onPreExecute hides signUpScroll and shows
 * loadingProgress before calling super; doInBackground passes the user to UserApi.signUp;
 * onRegisterResult hides the loader and either shows signInScroll on true, so the new account can
 * sign in, or shows signUpScroll again with a register_fail toast on false.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class HomeUserRegisterTask extends AsyncTask<Void, Void, Boolean> {
	private final User user;

	HomeUserRegisterTask(HomeActivity homeActivity, User user) {
		activity = homeActivity;
		this.user = user;
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		return registerUser(params);
	}

	protected Boolean registerUser(Void... params) {
		return UserApi.signUp(user);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onRegisterResult(result);

	}

	@SuppressLint("InlinedApi")
	protected void onRegisterResult(Boolean result) {
		if (activity.loadingProgress != null) {
			activity.loadingProgress.setVisibility(View.GONE);
		}
		if (result) {
			activity.signInScroll.setVisibility(View.VISIBLE);
		} else {
			activity.signUpScroll.setVisibility(View.VISIBLE);
			AppUtils.showToast(
					activity.getApplicationContext(),
					activity.getApplicationContext().getString(
							R.string.register_fail));
		}
		// The keyboard is hidden in both outcomes, through the window of passwordConfirmSignUp.
		AppUtils.hideKeyboard(activity.getApplicationContext(),
				activity.passwordConfirmSignUp);
	}

	@Override
	protected void onPreExecute() {
		activity.signUpScroll.setVisibility(View.GONE);
		activity.loadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
	final HomeActivity activity;
}
