package garnofen.com.dido.activity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Records the tapped LatLng as the chosen location before the map is updated with it.
 */
class AddPlaceMapClickListener implements com.google.android.gms.maps.g {
	AddPlaceMapClickListener(AddPlaceActivity addPlaceActivity) {
		activity = addPlaceActivity;
	}

	@Override
	public void a(LatLng p) {
		activity.location = p;
		activity.map.b();
		activity.map.a(new MarkerOptions().a(p));
	}
	final AddPlaceActivity activity;
}
