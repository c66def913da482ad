/*
 * Opens the full review list for the current place, passing only its placeId and not the Place
 * object; it makes no network or login check.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;

class OpenReviewListClickListener implements View.OnClickListener {
	
	final PlaceDetailActivity activity;

	OpenReviewListClickListener(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), ReviewListActivity.class);
		intent.putExtra("placeId", activity.placeId);
		activity.startActivity(intent);
	}
}
