/*
 * Opens PlaceDetailActivity for the tapped place, passing only its id under the "placeId" extra.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.Place;

class PlaceItemClickListener implements AdapterView.OnItemClickListener {
    final PlaceToCheckInActivity activity;

    PlaceItemClickListener(PlaceToCheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
        // The row is looked up through the activity's listView adapter rather than the parent
        // argument, so index must be a position in that adapter.
        Place selectedPlace = (Place) activity.listView.getAdapter().getItem(index);

        Intent intent = new Intent(activity, PlaceDetailActivity.class);
        intent.putExtra("placeId", selectedPlace.getPlaceId());
        activity.startActivity(intent);
    }
}
