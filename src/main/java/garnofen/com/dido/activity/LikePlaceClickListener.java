/*
 * Starts a LikePlaceTask for the current place when the device is online and an auth token is
 * stored; otherwise it shows the connection or must-login toast. The network check comes first, so
 * a logged-out user who is offline sees only the connection message.
 */
package garnofen.com.dido.activity;

import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.AppUtils;

class LikePlaceClickListener implements View.OnClickListener {
	
	final PlaceDetailActivity activity;

	LikePlaceClickListener(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
			if (!AppUtils.isEmpty(activity.myPreferenceManager.getAuthToken())) {
				new LikePlaceTask(activity).execute();
			} else {
				AppUtils.showToast(activity.getApplicationContext(),
						activity.getApplicationContext().getString(R.string.must_login));
			}
		} else {
			AppUtils.showToast(activity.getApplicationContext(),
					activity.getApplicationContext().getString(R.string.check_connect));
		}
	}
}
