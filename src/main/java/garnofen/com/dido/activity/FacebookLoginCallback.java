/*
 * Handles the Facebook user lookup during sign-in on the question list screen. With no network it
 * only shows a connection toast. With a network, the current user is marked with the "facebook"
 * provider; if a user was fetched, its username becomes the uid and sign-in starts. If no user
 * came back, a failure toast is shown and the sign-in form and back link are shown again while the
 * loading spinner is hidden.
 */
package garnofen.com.dido.activity;

import android.content.Context;
import android.view.View;

import com.facebook.Session;
import com.facebook.model.GraphUser;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookUserListener;

class FacebookLoginCallback implements FacebookUserListener {
    final QuestionListActivity activity;

    FacebookLoginCallback(QuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserFetched(Session session, GraphUser graphUser) {
        if (AppUtils.isNetworkAvailable((Context) this.activity)) {
            this.activity.currentUser.setProvider("facebook");
            // The provider is set before this check, so it stays "facebook" even when the lookup
            // fails.
            if (graphUser != null) {
                this.activity.currentUser.setUid(graphUser.getUsername());
                // signInWithFacebook is called before the session's access token is stored on
                // currentUser.
                this.activity.signInWithFacebook(this.activity.currentUser);
                this.activity.currentUser.setAccess_token(session.getAccessToken());
                return;
            }
            AppUtils.showToast(this.activity.getApplicationContext(), this.activity
                    .getApplicationContext().getString(R.string.get_fb_fail));
            // Hiding the spinner and showing the form again lets the user retry sign-in.
            this.activity.loadingProgress.setVisibility(View.GONE);
            this.activity.svChildSignIn.setVisibility(View.VISIBLE);
            this.activity.tvBack.setVisibility(View.VISIBLE);
            return;
        }
        AppUtils.showToast(this.activity.getApplicationContext(), this.activity
                .getApplicationContext().getString(R.string.check_connect));
    }
}
