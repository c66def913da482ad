/*
 * Background email sign-in for the place list screen, run like the other login tasks. The form is
 * hidden and a spinner is shown, the API call runs off the main thread, and the session and screen
 * are then updated from the result. On success it also sends the session's registration id through
 * AppUtils.sendData.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class SocialLoginTask extends AsyncTask<Void, Void, User> {

    final PlaceListActivity activity;
    private final User user;

    SocialLoginTask(PlaceListActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.signInInfoScroll.setVisibility(View.GONE);
        activity.loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected User doInBackground(Void... params) {
        return UserApi.signInWithEmailOAuth(activity.getApplicationContext(), user);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onPostExecute(User result) {
        if (activity.loadingProgress != null) {
            activity.loadingProgress.setVisibility(View.GONE);
        }

        if (result != null) {
            // sendData runs before saveUser, using the id the session already holds.
            AppUtils.sendData(activity.getApplicationContext(), activity.sessionManager.getRegistrationId());
            activity.sessionManager.saveUser(result);
            // The stored uid is activity.user's, not this task's user.
            activity.sessionManager.setUid(activity.user.getUid());
            activity.showUserDetails(result);
        }
        else {
            activity.signInInfoScroll.setVisibility(View.VISIBLE);
            AppUtils.showToast(activity.getApplicationContext(),
                    activity.getApplicationContext().getString(R.string.login_fail));
        }
        // The keyboard is hidden in both outcomes, anchored on the sign-in password field.
        AppUtils.hideKeyboard(activity.getApplicationContext(), activity.passSignInInfoView);
    }

}
