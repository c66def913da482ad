/*
 * Opens PlaceDetailInfoActivity for the place currently held by PlaceDetailActivity, sent in the
 * intent extra "placeObj".
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;

class OpenPlaceInfoClickListener implements View.OnClickListener {

    final PlaceDetailActivity placeDetailActivity;

    OpenPlaceInfoClickListener(PlaceDetailActivity activity) {
        placeDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(placeDetailActivity, PlaceDetailInfoActivity.class);
        // The place field is read at click time, not when the listener is built, so the place held
        // at the moment of the tap is sent.
        i.putExtra("placeObj", placeDetailActivity.place);
        placeDetailActivity.startActivity(i);
    }
}
