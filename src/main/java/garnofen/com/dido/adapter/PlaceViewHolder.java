/*
 * Caches a place row's child views so PlaceAdapter.getView can refill a recycled row without
 * searching it again, and keeps a reference to its adapter.
 */
package garnofen.com.dido.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PlaceViewHolder {
    TextView nameView;
    TextView addressView;
    TextView likeCountView;
    TextView commentCountView;
    TextView pointView;
    ImageView thumbnailView;

    final PlaceAdapter adapter;

    public PlaceViewHolder(PlaceAdapter adapter) {
        this.adapter = adapter;
    }
}
