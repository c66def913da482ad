/*
 * Opens the detail screen for a tapped place in the hot places list, passing the place id in the
 * intent under the key placeId.
 */
package garnofen.com.dido.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.entities.Place;

class PlaceItemClickListener implements AdapterView.OnItemClickListener {

    final PlaceListHotFragment fragment;

    PlaceItemClickListener(PlaceListHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read from listView's adapter, and the cast assumes each item is a Place.
        Place item = (Place) fragment.listView.getAdapter().getItem(position);

        Intent intent = new Intent(fragment.getActivity(), PlaceDetailActivity.class);
        intent.putExtra("placeId", item.getPlaceId());

        fragment.startActivity(intent);
    }

}
