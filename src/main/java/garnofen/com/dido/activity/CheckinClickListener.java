/*
 * Opens the check-in screen for the current place when the device is online and an auth token is
 * stored, passing both the Place object and its placeId as extras. The network check comes first.
 * Without a connection, or without a token, it only shows the matching toast and starts nothing.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.AppUtils;

class CheckinClickListener implements View.OnClickListener {
	
	final PlaceDetailActivity activity;

	CheckinClickListener(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isNetworkAvailable(activity.getApplicationContext())) {
			if (!AppUtils.isEmpty(activity.myPreferenceManager.getAuthToken())) {
				Intent intent = new Intent(activity.getApplicationContext(), CheckinActivity.class);
				// pass place object
				intent.putExtra("place", activity.place);
				intent.putExtra("placeId", activity.placeId);
				activity.startActivity(intent);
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
