/*
 * Registers a user over OAuth for the place detail screen and feeds the outcome back into that
 * screen's fields. onPreExecute hides the sign-up form and shows the spinner on the main thread.
 * doInBackground then calls UserApi.signUpWithOAuth off the main thread. onPostExecute hands the
 * result to handleRegisterUserResult back on the main thread, where a null result counts as a
 * failed sign-up.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

/**
 * Signs up over OAuth from the place detail screen and, on success, saves and shows the returned
 * user.
 */
class UserRegisterFromPlaceTask extends AsyncTask<Void, Void, User> {

    final PlaceDetailActivity placeDetailActivity;
    private final User user;

    UserRegisterFromPlaceTask(PlaceDetailActivity activity, User user) {
        this.placeDetailActivity = activity;
        this.user = user;
    }

    @Override
    protected User doInBackground(Void... params) {
        return registerUserInBackground(params);
    }

    /**
     * Runs on the background thread and passes the application context rather than the activity to
     * the API call.
     */
    protected User registerUserInBackground(Void... params) {
        return garnofen.com.dido.api.UserApi.signUpWithOAuth(placeDetailActivity.getApplicationContext(), user);
    }

    @Override
    protected void onPostExecute(final User result) {
        handleRegisterUserResult(result);
    }

    /**
     * On success, saves the returned user in the preference manager and shows its profile. On
     * null, brings the sign-up form back and toasts register_fail.
     */
    @SuppressLint("InlinedApi")
    protected void handleRegisterUserResult(final User result) {
        if (placeDetailActivity.loadingSpinner != null) {
            placeDetailActivity.loadingSpinner.setVisibility(View.GONE);
        }
        if (result != null) {
            placeDetailActivity.myPreferenceManager.saveUser(result);
            placeDetailActivity.myPreferenceManager.setUid(placeDetailActivity.user.getUid());
            placeDetailActivity.showUserProfile(result);
        } else {
            placeDetailActivity.signUpInfoScroll.setVisibility(View.VISIBLE);
            AppUtils.showToast(placeDetailActivity.getApplicationContext(), placeDetailActivity
                    .getApplicationContext()
                    .getString(R.string.register_fail));
        }
        // Sits after the branch so the keyboard is hidden whether sign-up succeeded or failed.
        AppUtils.hideKeyboard(placeDetailActivity.getApplicationContext(),
                placeDetailActivity.signUpInfoConfirmEdit);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        placeDetailActivity.signUpInfoScroll.setVisibility(View.GONE);
        placeDetailActivity.loadingSpinner.setVisibility(View.VISIBLE);
    }
}
