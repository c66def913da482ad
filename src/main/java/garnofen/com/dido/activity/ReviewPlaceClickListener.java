/*
 * Opens the review screen for the current place, passing the Place object and placeId. It first
 * makes three checks in order: network, stored auth token, then loadPending. The first failing
 * check shows its own toast and stops there.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.AppUtils;

class ReviewPlaceClickListener implements View.OnClickListener {
	
	final PlaceDetailActivity activity;

	ReviewPlaceClickListener(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isNetworkAvailable(activity)) {
			if (!AppUtils.isEmpty(activity.myPreferenceManager.getAuthToken())) {
				// loadPending holds the place's reviewed flag. BindPlaceRunnable and
				// RefreshPlaceRunnable set it, and DeleteReviewTask clears it. While it is true a
				// toast is shown instead, so the review screen does not open for a place already
				// reviewed.
				if (activity.loadPending) {
					AppUtils.showToast(activity.getApplicationContext(),
							"B\u1ea1n \u0111\u00e3 \u0111\u00e1nh gi\u00e1 \u0111\u1ecba \u0111i\u1ec3m n\u00e0y.");
				} else {
					Intent intent = new Intent(activity, PlaceReviewActivity.class);
					intent.putExtra("place", activity.place);
					intent.putExtra("placeId", activity.placeId);
					activity.startActivity(intent);
				}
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
