/*
 * Registers a social-login user from the question list screen's sign-up-info form through
 * UserApi.signUpWithOAuth on a background thread, with the form hidden behind a progress view. A
 * returned user is saved to prefs and shown. A null result brings the form back with a
 * registration failure toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class SignUpInfoTask extends AsyncTask<Void, Void, User> {
    final QuestionListActivity activity;
    private final User user;

    SignUpInfoTask(QuestionListActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    protected User registerSocialUser(Void... params) {
        return UserApi.signUpWithOAuth(this.activity.getApplicationContext(), this.user);
    }

    @SuppressLint("InlinedApi")
    protected void onSocialRegisterResult(User result) {
        if (this.activity.loadingProgress != null) {
            this.activity.loadingProgress.setVisibility(View.GONE);
        }
        // Unlike SignInInfoTask, no registration id is sent on success.
        if (result != null) {
            this.activity.prefs.saveUser(result);
            // The uid is taken from activity.currentUser, not from the result or from the user passed
            // to the task.
            this.activity.prefs.setUid(this.activity.currentUser.getUid());
            this.activity.showUserDetails(result);
        } else {
            this.activity.svChildSignUpInfo.setVisibility(View.VISIBLE);
            AppUtils.showToast(this.activity.getApplicationContext(), this.activity
                    .getApplicationContext().getString(R.string.register_fail));
        }
        // Closes the keyboard of the confirm-password field after both outcomes.
        AppUtils.hideKeyboard(this.activity.getApplicationContext(),
                this.activity.edtPassSignUpConfirmInfo);
    }

    @Override
    protected User doInBackground(Void... params) {
        return registerSocialUser(params);
    }

    @Override
    protected void onPostExecute(User result) {
        onSocialRegisterResult(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // The form is hidden first, and only the failure path of onSocialRegisterResult shows it
        // again.
        this.activity.svChildSignUpInfo.setVisibility(View.GONE);
        this.activity.loadingProgress.setVisibility(View.VISIBLE);
    }
}
