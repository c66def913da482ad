/*
 * Signs a user in through UserApi.signInWithOAuth for the question list screen, hiding the sign-in
 * form behind a progress view while the call runs on a background thread. The result leads to one
 * of three outcomes. A failure restores the form, and an account with no e-mail opens the lnInfo
 * panel. A complete account is saved to prefs and its details are shown.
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

class FacebookSignInTask extends AsyncTask<Void, Void, User> {
    final QuestionListActivity activity;
    private final User user;

    FacebookSignInTask(QuestionListActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    protected User loginByEmail(Void... params) {
        return UserApi.signInWithOAuth(this.activity.getApplicationContext(), this.user);
    }

    @SuppressLint("InlinedApi")
    protected void onEmailLoginResult(User result) {
        if (this.activity.loadingProgress != null) {
            this.activity.loadingProgress.setVisibility(View.GONE);
        }
        // On failure the sign-in form is shown again after the progress view goes, along with a
        // toast.
        if (result == null) {
            this.activity.svChildSignIn.setVisibility(View.VISIBLE);
            AppUtils.showToast(this.activity.getApplicationContext(), this.activity
                    .getApplicationContext().getString(R.string.login_fail));
        } else if (TextUtils.isEmpty(result.getEmail())) {
            // No e-mail on the account yet: ask the user for the missing info
            this.activity.lnInfo.setVisibility(View.VISIBLE);
            // Nothing is saved to prefs on this path.
            this.activity.svChildSignIn.setVisibility(View.GONE);
        } else {
            this.activity.prefs.saveUser(result);
            // The uid comes from the user passed to the task, since setUid is given this.user
            // rather than result.
            this.activity.prefs.setUid(this.user.getUid());
            this.activity.showUserDetails(result);
        }
    }

    @Override
    protected User doInBackground(Void... params) {
        return loginByEmail(params);
    }

    @Override
    protected void onPostExecute(User result) {
        onEmailLoginResult(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // Hides the form before the call starts; every outcome in onEmailLoginResult hides the
        // progress view again.
        this.activity.svChildSignIn.setVisibility(View.GONE);
        this.activity.loadingProgress.setVisibility(View.VISIBLE);
    }
}
