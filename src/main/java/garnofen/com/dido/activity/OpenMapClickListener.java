/*
 * Opens the map screen for the current place, passing the Place object under the "placeObj" key;
 * it makes no network or login check.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;

class OpenMapClickListener implements View.OnClickListener {
	
	final PlaceDetailActivity activity;

	OpenMapClickListener(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), PlaceMapActivity.class);
		intent.putExtra("placeObj", activity.place);
		activity.startActivity(intent);
	}
}
