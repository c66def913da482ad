/*
 * Handles a fetched Facebook user for sign-in on the home screen. With network available it marks
 * currentUser's provider as facebook, copies the user's username into uid, calls
 * signInWithFacebook and then stores the session's access token; with no user it toasts
 * get_fb_fail and restores the sign-in views. Without network it only toasts check_connect.
 */
package garnofen.com.dido.activity;

import android.view.View;

import com.facebook.Session;
import com.facebook.model.GraphUser;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookUserListener;

class HomeFacebookSessionCallback implements FacebookUserListener {
	HomeFacebookSessionCallback(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public void onUserFetched(Session session, GraphUser user) {
		// loading facebook session and user info
		if (AppUtils.isNetworkAvailable(activity))
		{
			activity.currentUser.setProvider("facebook");
			if (user != null) {
				activity.currentUser.setUid(user.getUsername());

				activity.signInWithFacebook(activity.currentUser);

				// The access token is stored only after signInWithFacebook has been called, so
				// that call runs before currentUser carries the token.
				activity.currentUser.setAccess_token(session.getAccessToken());

			} else {
				AppUtils.showToast(
						activity.getApplicationContext(),
						activity.getApplicationContext().getString(
								R.string.get_fb_fail));
				// Hiding the loader and showing signInScroll and backView again returns the user
				// to the sign-in form.
				activity.loadingProgress.setVisibility(View.GONE);
				activity.signInScroll.setVisibility(View.VISIBLE);
				activity.backView.setVisibility(View.VISIBLE);
			}
		} else {
			AppUtils.showToast(
					activity.getApplicationContext(),
					activity.getApplicationContext().getString(
							R.string.check_connect));
		}
	}
	final HomeActivity activity;
}
