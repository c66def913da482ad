/*
 * Opens the detail screen for one Place when its page is tapped. The intent carries the place's id
 * under the key placeId. FLAG_ACTIVITY_NEW_TASK lets startActivity work from the adapter's context
 * even when that context is not an Activity.
 */
package garnofen.com.dido.adapter;

import android.content.Intent;
import android.view.View;

import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.entities.Place;

class PlaceClickListener implements View.OnClickListener {
    private final Place place;
    final PlacePagerAdapter adapter;
    PlaceClickListener(PlacePagerAdapter adapter,Place place) {
        this.adapter = adapter;
        this.place = place;
    }
    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, PlaceDetailActivity.class);
        intent.putExtra("placeId", place.getPlaceId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
