/*
 * Map tap handler for the add-place screen: each tap stores the tapped coordinates in the
 * activity's location field and redraws the map with a single marker there.
 */
package garnofen.com.dido.activity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

class AddPlaceMapClickListener implements GoogleMap.OnMapClickListener {
	AddPlaceMapClickListener(AddPlaceActivity addPlaceActivity) {
		activity = addPlaceActivity;
	}

	@Override
	public void onMapClick(LatLng p) {
		activity.location = p;
		// Clearing first means markers from earlier taps are removed, so the one drawn marker
		// matches the stored location.
		activity.map.clear();
		activity.map.addMarker(new MarkerOptions().position(p));
	}
	final AddPlaceActivity activity;
}
