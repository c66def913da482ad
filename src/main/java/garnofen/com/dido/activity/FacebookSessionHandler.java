/*
 * Handles the Facebook user fetched for a session by filling the activity's shared user with
 * provider and uid and then loading its profile. When the fetch returned no user, a toast is
 * shown, the loading indicator is hidden and the sign-in panel and back control are shown again.
 */
package garnofen.com.dido.activity;

import android.view.View;

import com.facebook.Session;
import com.facebook.model.GraphUser;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookUserListener;

class FacebookSessionHandler implements FacebookUserListener {
	final AnswerActivity activity;

	FacebookSessionHandler(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserFetched(Session session, GraphUser fbUser) {
		if(AppUtils.isNetworkAvailable(activity)) {
			activity.user.setProvider("facebook");
			if(fbUser != null) {
				activity.user.setUid(fbUser.getUsername());
				// loadUserProfile is called before the access token is set on the user.
				// Reordering changes what that call sees.
				activity.loadUserProfile(activity.user);
				activity.user.setAccess_token(session.getAccessToken());
			} else {
				AppUtils.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.get_fb_fail));
				activity.loading_progress.setVisibility(View.GONE);
				activity.svChildSignIn.setVisibility(View.VISIBLE);
				activity.tvBack.setVisibility(View.VISIBLE);
			}
		} else {
			// Without a network, only the toast is shown; the shared user and the views are left
			// unchanged.
			AppUtils.showToast(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.check_connect));
		}
	}
}
