/*
 * Handles a tap on a near-me list row. It centres the map on that place at zoom 15, opens the
 * place's marker info window and then closes the drawer.
 */
package garnofen.com.dido.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;

import garnofen.com.dido.entities.Place;

class NearMeItemClickListener implements AdapterView.OnItemClickListener {
    final PlaceListNearMeFragment fragment;

    NearMeItemClickListener(PlaceListNearMeFragment context) {
        fragment = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Place item = (Place) fragment.listView.getAdapter().getItem(position);

        // Move the map to the clicked place
        fragment.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(new LatLng(item.getLatitude().doubleValue(), item.getLongtitude().doubleValue()))
                .zoom(15.0F).build()));

        // The marker is found by position, so markers and places must be parallel lists: the
        // marker at index i belongs to the place at index i. indexOf depends on Place equality,
        // and it returns -1 for a place not in the list, which get rejects.
        fragment.markers.get(fragment.places.indexOf((item))).showInfoWindow();

        fragment.drawer.close();
    }
}
