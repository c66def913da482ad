/*
 * Opening a place from the list shows PlaceDetailActivity for the tapped item.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.Place;

class PlaceItemClickListener2 implements AdapterView.OnItemClickListener {
    final QuestionMakeActivity activity;

    PlaceItemClickListener2(QuestionMakeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list view's own adapter at the tapped position, not from the
        // places list.
        Place place = (Place) this.activity.placeList.getAdapter()
                .getItem(position);
        Intent intent = new Intent(this.activity, PlaceDetailActivity.class);
        // Only the place id is passed, under the key "placeId".
        intent.putExtra("placeId", place.getPlaceId());
        this.activity.startActivity(intent);
    }
}
