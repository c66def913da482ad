/*
 * Opens the place detail screen for a tapped row in the liked-places list.
 */
package garnofen.com.dido.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.entities.Place;

class LikeItemClickListener implements AdapterView.OnItemClickListener {
    final PlaceListLikeFragment fragment;

    LikeItemClickListener(PlaceListLikeFragment context) {
        fragment = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from the list view's adapter at the tapped position and cast, so every
        // row there must be a Place.
        Place item = (Place) fragment.listView.getAdapter().getItem(position);

        Intent detailIntent = new Intent(fragment.getActivity(), PlaceDetailActivity.class);
        // Only the place id is passed, under the key "placeId".
        detailIntent.putExtra("placeId", item.getPlaceId());

        fragment.startActivity(detailIntent);
    }
}
