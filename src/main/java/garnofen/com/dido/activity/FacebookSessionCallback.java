/*
 * Receives the fetched Facebook user for the splash screen. When the network is up and a user came
 * back, it sets the provider and the username as uid on the activity's shared user, passes that
 * user to fetchUser and then stores the session's access token on it. In every other case it only
 * shows a toast.
 */
package garnofen.com.dido.activity;

import com.facebook.Session;
import com.facebook.model.GraphUser;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookUserListener;

class FacebookSessionCallback implements FacebookUserListener {

    final SplashActivity activity;

    FacebookSessionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserFetched(Session session, GraphUser userGP) {

        if (AppUtils.isNetworkAvailable(activity)) {
            activity.user.setProvider("facebook");
            GraphUser user = userGP;

            if (user != null) {

                activity.user.setUid(user.getUsername());
                activity.fetchUser(activity.user);

                // The token is set only after fetchUser has already been called with this same
                // user object.
                activity.user.setAccess_token(session.getAccessToken());
            } else {
                AppUtils.showToast(activity.getApplicationContext(), activity.getApplicationContext()
                        .getString(R.string.get_fb_fail));
            }
        } else {
            AppUtils.showToast(activity.getApplicationContext(), activity.getApplicationContext()
                    .getString(R.string.check_connect));
        }
    }
}
