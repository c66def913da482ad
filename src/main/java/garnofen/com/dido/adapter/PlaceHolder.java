/*
 * Caches a place row's name, address, like, review and check-in counts, image and rating views for
 * reuse.
 */
package garnofen.com.dido.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PlaceHolder {
    final PlaceListAdapter adapter;

    TextView placeName;

    TextView address;

    TextView likeCount;

    TextView reviewCount;

    TextView checkinCount;

    ImageView image;

    //avepoint
    TextView avgRating;

    PlaceHolder(PlaceListAdapter placeListAdapter) {
        this.adapter = placeListAdapter;
    }
}
