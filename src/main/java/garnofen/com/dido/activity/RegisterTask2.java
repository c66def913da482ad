/*
 * Registers a new user through UserApi in the background, hiding the sign-up form behind a
 * progress indicator meanwhile. On success it shows a toast and the sign-in form, so the user
 * signs in next, and the sign-up form stays hidden. On failure it brings the sign-up form back
 * with a failure toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class RegisterTask2 extends AsyncTask<Void, Void, Boolean> {

	final PlaceListActivity activity;
	private final User user;

	RegisterTask2(PlaceListActivity activity, User user) {
		super();
		this.activity = activity;
		this.user = user;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return UserApi.signUp(user);
	}

	@Override
	protected void onPreExecute() {
		activity.signUpScroll.setVisibility(View.GONE);
		activity.loadingProgress.setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
	
	@SuppressLint("InlinedApi")
	@Override
	protected void onPostExecute(Boolean success) {
		if (activity.loadingProgress != null) {
			activity.loadingProgress.setVisibility(View.GONE);
		}
		if (success) {
			AppUtils.showToast(activity.getApplicationContext(),
					activity.getApplicationContext().getString(R.string.register_success));
			activity.signInScroll.setVisibility(View.VISIBLE);
		} else {
			// reload sign up scroll view
			activity.signUpScroll.setVisibility(View.VISIBLE);
			AppUtils.showToast(activity.getApplicationContext(),
					activity.getApplicationContext().getString(R.string.register_fail));
		}
		// The keyboard is hidden after either outcome, using the confirm-password field.
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.passSignUpConfirmView);
	}
}
