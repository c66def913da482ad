/*
 * Opens PlaceDetailActivity for the Place stored in the clicked view's tag, passes its id under
 * the extra key placeId, and logs that id.
 */
package garnofen.com.dido.adapter;

import android.content.Intent;
import android.view.View;

import garnofen.com.dido.activity.PlaceDetailActivity;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.Logger;

class PlaceClickListener2 implements View.OnClickListener {
    final ChoiceAdapter adapter;

    PlaceClickListener2(ChoiceAdapter choiceAdapter) {
        this.adapter = choiceAdapter;
    }

    @Override
    public void onClick(View v) {
        Place place = (Place) v.getTag();
        Intent goToPlace = new Intent(adapter.context, PlaceDetailActivity.class);
        // Starting an activity from a Context that is not an Activity requires this flag, and
        // adapter.context may be any Context.
        goToPlace.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        goToPlace.putExtra("placeId", place.getPlaceId());
        adapter.context.startActivity(goToPlace);
        Logger.info("TEST ID", String.valueOf(place.getPlaceId()));
    }
}
