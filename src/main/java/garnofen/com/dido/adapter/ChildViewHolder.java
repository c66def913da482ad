/*
 * Holds the text and marker image of one expanded child row, so a recycled row needs no new
 * lookup.
 */
package garnofen.com.dido.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder {
    final ExpandableMenuAdapter adapter;
    TextView textView;
    ImageView imageView;

    ChildViewHolder(ExpandableMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
