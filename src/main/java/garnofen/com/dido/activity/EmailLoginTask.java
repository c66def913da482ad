/*
 * Signs a user in over OAuth on a worker thread, then updates the place detail screen with the
 * outcome. onPreExecute hides the sign-in form and shows the spinner. doInBackground and
 * onPostExecute hand off to emailLoginInBackground and handleEmailLoginResult. The result step
 * hides the spinner and picks one of three views. Every step reads or writes fields of the
 * PlaceDetailActivity the task holds.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class EmailLoginTask extends AsyncTask<Void, Void, User> {

    final PlaceDetailActivity placeDetailActivity;
    private final User user;

    EmailLoginTask(PlaceDetailActivity activity, User user) {
        this.placeDetailActivity = activity;
        this.user = user;
    }

    @Override
    protected User doInBackground(Void... params) {
        return emailLoginInBackground(params);
    }

    protected User emailLoginInBackground(Void... params) {
        // Runs on the worker thread with the application context, not the activity. A null return
        // is handled below as a failed login.
        return garnofen.com.dido.api.UserApi.signInWithOAuth(placeDetailActivity.getApplicationContext(), user);
    }

    @Override
    protected void onPostExecute(final User result) {
        handleEmailLoginResult(result);
    }

    @SuppressLint("InlinedApi")
    protected void handleEmailLoginResult(final User result) {
        if (placeDetailActivity.loadingSpinner != null) {
            placeDetailActivity.loadingSpinner.setVisibility(View.GONE);
        }
        // There are three outcomes. A null result shows the sign-in form again with a failure
        // toast. A user with a non-empty email is saved and its profile shown. A user whose email
        // is null or empty shows the info layout and keeps the form hidden.
        if (result != null) {
            if (!TextUtils.isEmpty(result.getEmail())) {
                placeDetailActivity.myPreferenceManager.saveUser(result);
                // The stored uid comes from the user given to the constructor, not from the
                // returned result.
                placeDetailActivity.myPreferenceManager.setUid(user.getUid());
                placeDetailActivity.showUserProfile(result);
            } else {
                placeDetailActivity.infoLayout
                        .setVisibility(View.VISIBLE);
                placeDetailActivity.signInScroll
                        .setVisibility(View.GONE);
            }
        } else {
            placeDetailActivity.signInScroll.setVisibility(View.VISIBLE);
            AppUtils.showToast(placeDetailActivity.getApplicationContext(), placeDetailActivity
                    .getApplicationContext()
                    .getString(R.string.login_fail));
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // handleEmailLoginResult reverses this pair: it hides the spinner and shows whichever view
        // the outcome selects.
        placeDetailActivity.signInScroll.setVisibility(View.GONE);
        placeDetailActivity.loadingSpinner.setVisibility(View.VISIBLE);
    }
}
