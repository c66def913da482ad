/*
 * Signs in a social-login user from the question list screen's sign-in-info form, calling
 * UserApi.signInWithEmailOAuth on a background thread while that form is hidden behind a progress
 * view. On success it sends the registration id, saves the user to prefs and shows the user's
 * details. On failure it brings the info form back with a toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class SignInInfoTask extends AsyncTask<Void, Void, User> {
    final QuestionListActivity activity;
    private final User user;

    SignInInfoTask(QuestionListActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    protected User loginSocialUser(Void... params) {
        return UserApi.signInWithEmailOAuth(this.activity.getApplicationContext(), this.user);
    }

    @SuppressLint("InlinedApi")
    protected void onSocialLoginResult(User result) {
        if (this.activity.loadingProgress != null) {
            this.activity.loadingProgress.setVisibility(View.GONE);
        }
        if (result != null) {
            // Sent before saveUser, in the same order as SignInTask.
            AppUtils.sendData(this.activity.getApplicationContext(), this.activity.prefs
                    .getRegistrationId());
            this.activity.prefs.saveUser(result);
            // The uid comes from activity.currentUser, not from the result.
            this.activity.prefs.setUid(this.activity.currentUser.getUid());
            this.activity.showUserDetails(result);
        } else {
            // Only the info form is restored; the main sign-in form keeps whatever visibility it
            // had.
            this.activity.svChildSignInInfo.setVisibility(View.VISIBLE);
            AppUtils.showToast(this.activity.getApplicationContext(), this.activity
                    .getApplicationContext().getString(R.string.login_fail));
        }
        // Runs after both outcomes, so the keyboard closes whether the details or the form end up
        // shown.
        AppUtils.hideKeyboard(this.activity.getApplicationContext(),
                this.activity.edtPassSignInInfo);
    }

    @Override
    protected User doInBackground(Void... params) {
        return loginSocialUser(params);
    }

    @Override
    protected void onPostExecute(User result) {
        onSocialLoginResult(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // Paired with onSocialLoginResult, which hides the progress view again on both paths.
        this.activity.svChildSignInInfo.setVisibility(View.GONE);
        this.activity.loadingProgress.setVisibility(View.VISIBLE);
    }
}
