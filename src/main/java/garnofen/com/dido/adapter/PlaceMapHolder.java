/*
 * Caches a map list row's name, address, like, review and check-in counts, thumbnail and rating
 * views for reuse.
 */
package garnofen.com.dido.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PlaceMapHolder {
    final PlaceMapListAdapter adapter;
    TextView placeName;

    TextView address;

    TextView likeCount;

    TextView reviewCount;

    TextView checkinCount;

    ImageView image;

    //avepoint
    TextView avgRating;

    PlaceMapHolder(PlaceMapListAdapter adapter) {
        this.adapter = adapter;
    }
}
