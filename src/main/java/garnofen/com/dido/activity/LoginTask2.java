/*
 * Background OAuth sign-in for the place list screen. The sign-in scroll is hidden and a spinner
 * is shown, the user is sent to the sign-in API off the main thread, and the result picks the next
 * screen. A returned user with no email leaves the session untouched and opens the info layout;
 * otherwise the session stores the user and the details are shown.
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

class LoginTask2 extends AsyncTask<Void, Void, User> {
    final PlaceListActivity activity;
    private final User user;
    LoginTask2(PlaceListActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.signInScroll.setVisibility(View.GONE);
        activity.loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected User doInBackground(Void... params) {
        // Runs off the UI thread; a null return is treated as failure.
        return UserApi.signInWithOAuth(activity.getApplicationContext(), user);
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onPostExecute(User result) {
        if (activity.loadingProgress != null) {
            activity.loadingProgress.setVisibility(View.GONE);
        }

        if (result != null) {
            // Nếu đăng nhập thành công nhưng chưa có email thì bắt nhập vào
            if (TextUtils.isEmpty(result.getEmail())) {
                activity.infoLayout.setVisibility(View.VISIBLE);
                activity.signInScroll.setVisibility(View.GONE);
            }
            else {
                activity.sessionManager.saveUser(result);
                // The stored uid comes from the user passed in, not from the server's result.
                activity.sessionManager.setUid(user.getUid());
                activity.showUserDetails(result);
            }
        }
        else {
            // On failure the sign-in scroll is shown again, and the toast reports the failure.
            activity.signInScroll.setVisibility(View.VISIBLE);
            AppUtils.showToast(activity.getApplicationContext(),
                    activity.getApplicationContext().getString(R.string.login_fail));
        }
    }
}
