/*
 * Opens the place detail screen when a map marker's info window is tapped.
 */
package garnofen.com.dido.fragment;

import android.content.Intent;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.entities.Place;

class NearMeMarkerClickListener implements GoogleMap.OnInfoWindowClickListener {
    final PlaceListNearMeFragment fragment;

    NearMeMarkerClickListener(PlaceListNearMeFragment context) {
        fragment = context;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Intent detailIntent = new Intent(fragment.getActivity(), PlaceDetailActivity.class);
        // The place is found by the marker's index in markers, so that list must match places
        // index for index. A marker not in the list gives -1, and the lookup fails.
        detailIntent.putExtra("placeId", fragment.places.get(fragment.markers.indexOf(marker))
                .getPlaceId());

        fragment.startActivity(detailIntent);
    }
}
