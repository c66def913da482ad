/*
 * Creates a plain account on the server in the background; the server's answer is only a success
 * flag, with no user. The sign-up panel is hidden behind the loading indicator during the call. On
 * success a toast confirms it and the sign-in panel is shown, so the new account can log in; on
 * failure the sign-up panel returns with a failure toast. The keyboard of the confirm password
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

class RegisterUserTask3 extends AsyncTask<Void, Void, Boolean> {
	final AnswerActivity activity;

	private final User user;

	RegisterUserTask3(AnswerActivity activity, User user) {
		this.activity = activity;
        this.user = user;
	}

	@Override
	protected void onPreExecute() {
		activity.svChildSignUp.setVisibility(View.GONE);
		activity.loading_progress.setVisibility(View.VISIBLE);
		super.onPreExecute();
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
		showRegisterResult(result);
	}

	@SuppressLint("InlinedApi")
	protected void showRegisterResult(Boolean result) {
		if(activity.loading_progress != null) {
			activity.loading_progress.setVisibility(View.GONE);
		}
		// result is unboxed, so it must not be null.
		if(result) {
			AppUtils.showToast(activity.getApplicationContext(), 
					activity.getApplicationContext().getString(R.string.register_success));
			activity.svChildSignIn.setVisibility(View.VISIBLE);
		} else {
			activity.svChildSignUp.setVisibility(View.VISIBLE);
			AppUtils.showToast(activity.getApplicationContext(), 
					activity.getApplicationContext().getString(R.string.register_fail));
		}
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.edtPassSignUpConfirm);
	}
}
