/*
 * Holds the text and marker image of one group header, so a recycled header needs no new lookup.
 */
package garnofen.com.dido.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    final ExpandableMenuAdapter adapter;
    TextView textView;
    ImageView imageView;

    GroupViewHolder(ExpandableMenuAdapter adapter) {
        this.adapter = adapter;
    }
}
