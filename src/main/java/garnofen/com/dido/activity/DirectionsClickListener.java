/*
 * Opens directions by sending a maps web URL to whatever app handles ACTION_VIEW: points entries 0
 * and 1 are the start, and the activity's latitude and longitude are the destination.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DirectionsClickListener implements View.OnClickListener {
    final PlaceMapActivity activity;

    DirectionsClickListener(PlaceMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?saddr=" + activity.points.get(0) + "," + activity.points.get(1) +
                        "&daddr=" + activity.latitude + "," + activity.longitude));
        activity.startActivity(intent);
    }
}
