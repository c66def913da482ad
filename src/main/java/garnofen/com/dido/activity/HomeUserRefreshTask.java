/*
 * Three AsyncTask stages drive the home screen's sign-in form. onPreExecute swaps that form for
 * the progress view, and doInBackground calls signInWithEmailOAuth with the user given to the
 * constructor. handleRefreshResult, reached from onPostExecute on the main thread, either restores
 * the form or saves and shows the user. All the state it touches lives in fields of the
 * HomeActivity it holds.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

/**
 * Signs in with email over OAuth off the main thread, then updates the home screen's sign-in form
 * with the outcome.
 */
class HomeUserRefreshTask extends AsyncTask<Void, Void, User> {

    final HomeActivity homeActivity;
    private final User user;

    HomeUserRefreshTask(HomeActivity activity, User user) {
        this.homeActivity = activity;
        this.user = user;
    }

    @Override
    protected User doInBackground(Void... params) {
        return refreshInBackground(params);
    }

    protected User refreshInBackground(Void... params) {
        return garnofen.com.dido.api.UserApi.signInWithEmailOAuth(
                homeActivity.getApplicationContext(), user);
    }

    @Override
    protected void onPostExecute(final User result) {
        handleRefreshResult(result);
    }

    @SuppressLint("InlinedApi")
    protected void handleRefreshResult(final User result) {
        if (homeActivity.loadingProgress != null) {
            homeActivity.loadingProgress.setVisibility(View.GONE);
        }
        if (result != null) {
            // The registration id is sent before saveUser replaces the stored user.
            AppUtils.sendData(homeActivity.getApplicationContext(),
                    homeActivity.myPreferenceManager.getRegistrationId());
            homeActivity.myPreferenceManager.saveUser(result);
            // The uid is taken from homeActivity.currentUser, not from the result.
            homeActivity.myPreferenceManager.setUid(
                    homeActivity.currentUser.getUid());
            homeActivity.showUserInfo(result);
        } else {
            homeActivity.signInInfoScroll.setVisibility(View.VISIBLE);
            AppUtils.showToast(homeActivity.getApplicationContext(), homeActivity.getApplicationContext().getString(R.string.login_fail));
        }
        // The keyboard is hidden after either outcome, from the sign-in password field.
        AppUtils.hideKeyboard(
                homeActivity.getApplicationContext(), homeActivity.passwordSignInInfo);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        homeActivity.signInInfoScroll.setVisibility(View.GONE);
        // loadingProgress must be non-null here; handleRefreshResult checks it but this method
        // does not.
        homeActivity.loadingProgress.setVisibility(View.VISIBLE);
    }
}
