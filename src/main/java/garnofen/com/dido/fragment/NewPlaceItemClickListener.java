/*
 * Opens PlaceDetailActivity for the tapped row, passing the place's id as the "placeId" extra.
 */
package garnofen.com.dido.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.entities.Place;

class NewPlaceItemClickListener implements AdapterView.OnItemClickListener {
    final PlaceListNewFragment fragment;

    NewPlaceItemClickListener(PlaceListNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes the adapter's item at this position is a Place; the adapter is read on
        // each tap, so rows from later pages are found.
        Place place = (Place) fragment.listView.getAdapter().getItem(position);
        Intent intent = new Intent(fragment.getActivity(), PlaceDetailActivity.class);
        intent.putExtra("placeId", place.getPlaceId());
        fragment.startActivity(intent);
    }

}
