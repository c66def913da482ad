/*
 * Signs a user in with the question list screen's sign-in form, calling UserApi.signIn on a
 * background thread while a progress view replaces the form. On success it sends the registration
 * id, saves the returned user to prefs and shows their details. A null result restores the form
 * and shows a failure toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class SignInTask extends AsyncTask<Void, Void, User> {
    final QuestionListActivity activity;
    private final User user;

    SignInTask(QuestionListActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    protected User loadUser(Void... params) {
        return UserApi.signIn(this.activity, this.user);
    }

    @SuppressLint("InlinedApi")
    protected void onUserLoaded(User result) {
        if (this.activity.loadingProgress != null) {
            this.activity.loadingProgress.setVisibility(View.GONE);
        }
        if (result != null) {
            AppUtils.sendData(this.activity.getApplicationContext(), this.activity.prefs
                    .getRegistrationId());
            // No setUid call follows here, unlike SignInInfoTask and FacebookSignInTask; only
            // saveUser records the result.
            this.activity.prefs.saveUser(result);
            this.activity.showUserDetails(result);
        } else {
            this.activity.svChildSignIn.setVisibility(View.VISIBLE);
            AppUtils.showToast(this.activity.getApplicationContext(), this.activity
                    .getApplicationContext().getString(R.string.login_fail));
        }
        // Runs on both paths, after the form is either replaced by the details or shown again.
        AppUtils.hideKeyboard(this.activity.getApplicationContext(), this.activity.edtPassSignIn);
    }

    @Override
    protected User doInBackground(Void... params) {
        return loadUser(params);
    }

    @Override
    protected void onPostExecute(User result) {
        onUserLoaded(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.svChildSignIn.setVisibility(View.GONE);
        this.activity.loadingProgress.setVisibility(View.VISIBLE);
    }
}
