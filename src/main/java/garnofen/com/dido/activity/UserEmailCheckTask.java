/*
 * Signs in through OAuth in the background and uses the returned account to decide the next
 * screen. While the call runs, the sign-in panel is hidden behind the loading indicator. A
 * returned user that has an e-mail is saved in preferences, together with the uid of the user that
 * was sent, and is shown as signed in; one without an e-mail gets the info form instead. A null
 * result brings the sign-in panel back with a failure toast.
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

class UserEmailCheckTask extends AsyncTask<Void, Void, User> {
    final AnswerActivity activity;

    private final User user;

    UserEmailCheckTask(AnswerActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.svChildSignIn.setVisibility(View.GONE);
        activity.loading_progress.setVisibility(View.VISIBLE);
    }

    @Override
    protected User doInBackground(Void... params) {
        return checkUserEmail(params);
    }

    protected User checkUserEmail(Void... params) {
        return UserApi.signInWithOAuth(activity.getApplicationContext(), user);
    }

    @Override
    protected void onPostExecute(User user) {
        showEmailCheckResult(user);
    }

    @SuppressLint("InlinedApi")
    protected void showEmailCheckResult(User user) {
        if (activity.loading_progress != null) {
            activity.loading_progress.setVisibility(View.GONE);
        }
        if (user != null) {
            // Without an e-mail the account still needs the extra info form
            if (TextUtils.isEmpty(user.getEmail())) {
                activity.lnInfo.setVisibility(View.VISIBLE);
                activity.svChildSignIn.setVisibility(View.GONE);
            } else {
                activity.myPreferenceManager.saveUser(user);
                // this.user is the user passed in, not the result parameter, so the uid comes from
                // the request rather than the server's answer.
                activity.myPreferenceManager.setUid(this.user.getUid());
                activity.showUserInfo(user);
            }
        } else {
            activity.svChildSignIn.setVisibility(View.VISIBLE);
            AppUtils.showToast(activity.getApplicationContext(),
                    activity.getApplicationContext().getString(R.string.login_fail));
        }
    }
}
