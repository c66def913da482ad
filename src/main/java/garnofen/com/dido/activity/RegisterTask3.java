/*
 * Background OAuth sign-up for the place list screen. The sign-up form is hidden and a spinner is
 * shown while the user is sent to the sign-up API. On success the session saves the returned user
 * and the activity's user uid, and the details are shown; on failure the form comes back with a
 * toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class RegisterTask3 extends AsyncTask<Void, Void, User> {
    final PlaceListActivity activity;
    private final User user;
    RegisterTask3(PlaceListActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.signUpInfoScroll.setVisibility(View.GONE);
        activity.loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected User doInBackground(Void... params) {
        return UserApi.signUpWithOAuth(activity.getApplicationContext(), user);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onPostExecute(User result) {
        if (activity.loadingProgress != null) {
            activity.loadingProgress.setVisibility(View.GONE);
        }

        if (result != null) {
            activity.sessionManager.saveUser(result);
            // The uid comes from activity.user, not from the user given to this task.
            activity.sessionManager.setUid(activity.user.getUid());
            activity.showUserDetails(result);
        }
        else {
            activity.signUpInfoScroll.setVisibility(View.VISIBLE);
            AppUtils.showToast(activity.getApplicationContext(),
                    activity.getApplicationContext().getString(R.string.register_fail));
        }
        // The keyboard is hidden after either outcome, using the confirm-password field as its
        // anchor.
        AppUtils.hideKeyboard(activity.getApplicationContext(), activity.passSignUpConfirmInfoView);
    }
}
