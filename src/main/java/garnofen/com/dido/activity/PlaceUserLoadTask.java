/*
 * Signs a user in with UserApi.signIn on a worker thread, from the place detail screen. Before the
 * call the sign-in form is hidden and the spinner shown. Afterwards the spinner is hidden, and the
 * task either shows the profile or brings the form back with a failure toast. The keyboard is
 * hidden from the password field in both cases.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class PlaceUserLoadTask extends AsyncTask<Void, Void, User> {

    final PlaceDetailActivity placeDetailActivity;
    private final User user;

    PlaceUserLoadTask(PlaceDetailActivity activity, User user) {
        this.placeDetailActivity = activity;
        this.user = user;
    }

    @Override
    protected User doInBackground(Void... params) {
        return loadUserInBackground(params);
    }

    protected User loadUserInBackground(Void... params) {
        // Passes the activity itself as the context. The OAuth tasks pass the application context
        // instead.
        return garnofen.com.dido.api.UserApi.signIn(placeDetailActivity, user);
    }

    @Override
    protected void onPostExecute(final User result) {
        handleUserResult(result);
    }

    @SuppressLint("InlinedApi")
    protected void handleUserResult(final User result) {
        if (placeDetailActivity.loadingSpinner != null) {
            placeDetailActivity.loadingSpinner.setVisibility(View.GONE);
        }
        // On success the stored registration id is sent through AppUtils.sendData before the user
        // is saved and the profile shown. Unlike EmailLoginTask, no email check is made and no uid
        // is stored.
        if (result != null) {
            AppUtils.sendData(placeDetailActivity.getApplicationContext(),
                    placeDetailActivity.myPreferenceManager.getRegistrationId());
            placeDetailActivity.myPreferenceManager.saveUser(result);
            placeDetailActivity.showUserProfile(result);
        } else {
            placeDetailActivity.signInScroll
                    .setVisibility(View.VISIBLE);
            AppUtils.showToast(placeDetailActivity.getApplicationContext(),
                    placeDetailActivity.getApplicationContext().getString(R.string.login_fail));
        }
        // Runs whether or not sign-in succeeded.
        AppUtils.hideKeyboard(
                placeDetailActivity.getApplicationContext(),
                placeDetailActivity.signInPasswordEdit);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        placeDetailActivity.signInScroll.setVisibility(View.GONE);
        placeDetailActivity.loadingSpinner.setVisibility(View.VISIBLE);
    }
}
