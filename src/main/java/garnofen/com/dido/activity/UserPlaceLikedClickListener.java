/*
 * Opens the detail screen for a tapped liked place. The item at the clicked position in listView's
 * adapter is cast to Place, and its id is passed to PlaceDetailActivity under the extra key
 * "placeId".
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.Place;

class UserPlaceLikedClickListener implements AdapterView.OnItemClickListener {

    final UserPlaceLikedActivity activity;

    UserPlaceLikedClickListener(UserPlaceLikedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View selectedItemView,
                            int position, long id) {
        Place selected = (Place) activity.listView.getAdapter().getItem(position);
        Intent i = new Intent(activity, PlaceDetailActivity.class);
        i.putExtra("placeId", selected.getPlaceId());
        activity.startActivity(i);
    }
}
