/*
 * Shows one place from the "placeObj" extra on a Google Map, with a custom pin carrying its name
 * and full address and the camera centered on it at zoom 16. The address is the place address,
 * followed by the district and then the city when each is non-null. The device's current location
 * is fetched into points. The directions text view gets a click listener that holds this activity.
 */
package garnofen.com.dido.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class PlaceMapActivity extends Activity {
	private GoogleMap map;
	Double longitude;
	Double latitude;
	String placeName, address;
    ArrayList<Double> points = new ArrayList<Double>();
    
	private void initMap() {
		// Only the first call made while no map is held adds the marker and moves the camera; the
		// onResume call that follows a successful onCreate then does nothing, so the marker is not
		// added twice.
		if (map == null) {
			map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
			MarkerOptions point = new MarkerOptions().position(
					new LatLng(latitude, longitude))
					.title(placeName).snippet(address)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.didopin));
			CameraPosition currentLoc = new CameraPosition.Builder().target(new LatLng(latitude, longitude)).zoom(16).build();
			map.moveCamera(CameraUpdateFactory.newCameraPosition(currentLoc));
			// showInfoWindow opens the name-and-address bubble without waiting for a tap.
			map.addMarker(point).showInfoWindow();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_map_view);
		Place place = (Place) getIntent().getSerializableExtra("placeObj");
		longitude = place.getLongtitude();
		latitude = place.getLatitude();
		address = place.getPlaceAddress();
		if(place.getDistrict().getDistrict() != null) {
			address += ", " + place.getDistrict().getDistrict();
		}
		if(place.getCity().getCity() != null) {
			address += ", " + place.getCity().getCity();
		}
		placeName = place.getPlaceName();
		points = AppUtils.getCurrentLocation(PlaceMapActivity.this);
		
		// Format directions
		TextView direction = (TextView)findViewById(R.id.tv_direction_place_map_view);
		direction.setOnClickListener(new DirectionsClickListener(PlaceMapActivity.this));
		
		// Failures while setting up the map in onCreate are only logged; onResume calls initMap
		// again without this guard.
		try {
			initMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initMap();
	}
}
