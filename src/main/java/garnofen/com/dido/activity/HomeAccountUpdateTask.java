/*
 * AsyncTask runs its stages in a fixed order: onPreExecute on the main thread hides the sign-up
 * form and shows the progress view, doInBackground calls signUpWithOAuth with the user given to
 * the constructor, and onPostExecute hands the result to handleLoginResult. Each step reads or
 * writes fields of the HomeActivity it holds, so those views and the preference manager must be
 * set before the task runs.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

/**
 * Signs a user up through the OAuth endpoint off the main thread, then updates the home screen's
 * sign-up form with the outcome.
 */
class HomeAccountUpdateTask extends AsyncTask<Void, Void, User> {
    final HomeActivity homeActivity;
    private final User user;

    HomeAccountUpdateTask(HomeActivity activity, User u) {
        homeActivity = activity;
        user = u;
    }

    @Override
    protected User doInBackground(Void... params) {
        return loginInBackground(params);
    }

    protected User loginInBackground(Void... params) {
        return garnofen.com.dido.api.UserApi.signUpWithOAuth(homeActivity.getApplicationContext(), user);
    }

    @Override
    protected void onPostExecute(final User result) {
        handleLoginResult(result);
    }

    @SuppressLint("InlinedApi")
    protected void handleLoginResult(final User result) {
        if (homeActivity.loadingProgress != null) {
            homeActivity.loadingProgress.setVisibility(View.GONE);
        }
        if (result != null) {
            homeActivity.myPreferenceManager.saveUser(result);
            // The uid comes from homeActivity.currentUser, not from the result or from the user
            // passed to the task.
            homeActivity.myPreferenceManager.setUid(homeActivity.currentUser.getUid());
            homeActivity.showUserInfo(result);
        } else {
            // Only a failure brings the form back; on success it stays hidden while showUserInfo
            // shows the result.
            homeActivity.signUpInfoScroll.setVisibility(View.VISIBLE);
            AppUtils.showToast(homeActivity.getApplicationContext(), homeActivity
                    .getApplicationContext().getString(R.string.login_fail));
        }
        AppUtils.hideKeyboard(homeActivity.getApplicationContext(), homeActivity.passwordConfirmSignUpInfo);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        homeActivity.signUpInfoScroll.setVisibility(View.GONE);
        homeActivity.loadingProgress.setVisibility(View.VISIBLE);
    }
}
