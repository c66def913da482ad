/*
 * Registers an account from the question list screen's sign-up form by UserApi.signUp on a
 * background thread, with a progress view shown in place of the form. Success switches to the
 * sign-in form with a success toast. Failure brings the sign-up form back with a failure toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class SignUpTask extends AsyncTask<Void, Void, Boolean> {
    final QuestionListActivity activity;
    private final User user;

    SignUpTask(QuestionListActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    protected Boolean registerUser(Void... params) {
        return UserApi.signUp(this.user);
    }

    @SuppressLint("InlinedApi")
    protected void onRegisterUserResult(Boolean result) {
        if (this.activity.loadingProgress != null) {
            this.activity.loadingProgress.setVisibility(View.GONE);
        }
        if (result) {
        	AppUtils.showToast(this.activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.register_success));
        	// The sign-up form stays hidden on success, so after a successful registration the
        	// sign-in form is what shows.
        	this.activity.svChildSignIn.setVisibility(View.VISIBLE);
        } else {
        	this.activity.svChildSignUp.setVisibility(View.VISIBLE);
            AppUtils.showToast(this.activity.getApplicationContext(), this.activity
                    .getApplicationContext().getString(R.string.register_fail));
        }
        // Runs on both paths and closes the keyboard of the confirm-password field.
        AppUtils.hideKeyboard(this.activity.getApplicationContext(), this.activity.edtPassSignUpConfirm);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return registerUser(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRegisterUserResult(result);
    }

    protected void onPreExecute() {
        // The views are switched before super.onPreExecute, unlike the other tasks here; the base
        // AsyncTask.onPreExecute does nothing, so this order has no effect.
        this.activity.svChildSignUp.setVisibility(View.GONE);
        this.activity.loadingProgress.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
