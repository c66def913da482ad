/*
 * Registers a new account from the splash screen's sign-up form on a background thread, behind a
 * progress dialog the user cannot dismiss. UserApi.signUp answers true or false. On true, a
 * success toast shows and the activity returns to sign-in; on false, a failure toast leaves the
 * form as it is.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class RegisterTask4 extends AsyncTask<Void, Void, Boolean> {
	private final User user;
    final SplashActivity activity;

	RegisterTask4(SplashActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	protected Boolean requestRegister(Void... param) {
		return UserApi.signUp(user);
	}

	@SuppressLint("InlinedApi")
	protected void onRegisterResult(Boolean success) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		// Closes the keyboard of the sign-up password field on both paths, before the outcome is
		// handled.
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.signUpPasswordEdit);

		if (success) {
			AppUtils.showToast(activity.getApplicationContext(),
                    activity.getApplicationContext().getString(R.string.register_success));
			activity.backToSignIn();
		} else {
			AppUtils.showToast(activity.getApplicationContext(),
                    activity.getApplicationContext().getString(R.string.register_fail));
		}
	}

	@Override
	protected Boolean doInBackground(Void... param) {
		return requestRegister(param);
	}

	@Override
	protected void onPostExecute(Boolean success) {
		onRegisterResult(success);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Cancel and outside-touch are both turned off, so only onRegisterResult dismisses the
		// dialog.
		activity.progressDialog.setMessage("\u0110\u0103ng k\u00fd...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}

}
