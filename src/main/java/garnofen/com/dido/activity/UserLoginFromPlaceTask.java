/*
 * Before the OAuth call, the info sign-in scroll is hidden and the spinner shown. Afterwards the
 * spinner is hidden. Then the task either saves the user and shows the profile, or shows the info
 * form again with a failure toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

/**
 * Signs in with email over OAuth from the place detail screen, as HomeUserRefreshTask does on the home
 * screen.
 */
class UserLoginFromPlaceTask extends AsyncTask<Void, Void, User> {

    final PlaceDetailActivity placeDetailActivity;
    private final User user;

    UserLoginFromPlaceTask(PlaceDetailActivity activity, User user) {
        this.placeDetailActivity = activity;
        this.user = user;
    }

    @Override
    protected User doInBackground(Void... params) {
        return loginInBackground(params);
    }

    protected User loginInBackground(Void... params) {
        // The application context is passed. A null return is handled below as a failed login.
        return garnofen.com.dido.api.UserApi.signInWithEmailOAuth(placeDetailActivity.getApplicationContext(), user);
    }

    @Override
    protected void onPostExecute(final User result) {
        handleLoginResult(result);
    }

    @SuppressLint("InlinedApi")
    protected void handleLoginResult(final User result) {
        if (placeDetailActivity.loadingSpinner != null) {
            placeDetailActivity.loadingSpinner.setVisibility(View.GONE);
        }
        if (result != null) {
            // On success the steps run in this order: send the stored registration id, save the
            // returned user, store the uid, show the profile.
            AppUtils.sendData(placeDetailActivity.getApplicationContext(), placeDetailActivity.myPreferenceManager.getRegistrationId());
            placeDetailActivity.myPreferenceManager.saveUser(result);
            // The uid is read from the activity's own user field, not from this task's user or
            // from the result.
            placeDetailActivity.myPreferenceManager.setUid(placeDetailActivity.user.getUid());
            placeDetailActivity.showUserProfile(result);
        } else {
            placeDetailActivity.signInInfoScroll.setVisibility(View.VISIBLE);
            AppUtils.showToast(placeDetailActivity.getApplicationContext(), placeDetailActivity.getApplicationContext().getString(R.string.login_fail));
        }
        // The keyboard is hidden from the info password field in both outcomes.
        AppUtils.hideKeyboard(placeDetailActivity.getApplicationContext(),
                placeDetailActivity.signInInfoPasswordEdit);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        placeDetailActivity.signInInfoScroll.setVisibility(View.GONE);
        placeDetailActivity.loadingSpinner.setVisibility(View.VISIBLE);
    }
}
