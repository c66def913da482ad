/*
 * Handles the Facebook user fetched for a login on the detail screen. When online with a user, it
 * marks the activity's user as a facebook login and takes the username as uid. It then passes that
 * user to refreshUser and copies the session access token onto it. With no user it shows a
 * fetch-failure toast, hides the spinner and shows the sign-in form and back view again. Offline
 * it only shows the connection toast.
 */
package garnofen.com.dido.activity;

import android.view.View;

import com.facebook.Session;
import com.facebook.model.GraphUser;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookUserListener;

class PlaceDetailFacebookCallback implements FacebookUserListener {
	
	final PlaceDetailActivity activity;

	PlaceDetailFacebookCallback(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onUserFetched(Session session, GraphUser user) {
		if (AppUtils.isNetworkAvailable(activity)) {
			activity.user.setProvider("facebook");
			if (user != null) {
				activity.user.setUid(user.getUsername());
				activity.refreshUser(activity.user);
				activity.user.setAccess_token(session.getAccessToken());
			} else {
				AppUtils.showToast(activity.getApplicationContext(),
						activity.getApplicationContext().getString(R.string.get_fb_fail));
				// stop loading progress bar, show sign in scroller
				activity.loadingSpinner.setVisibility(View.GONE);
				activity.signInScroll.setVisibility(View.VISIBLE);
				activity.backView.setVisibility(View.VISIBLE);
			}
		} else {
			AppUtils.showToast(activity.getApplicationContext(),
					activity.getApplicationContext().getString(R.string.check_connect));
		}
	}
}
