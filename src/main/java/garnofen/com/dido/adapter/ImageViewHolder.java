/*
 * Holds one image row's ImageView in the row's tag, so a recycled row needs no new lookup.
 */
package garnofen.com.dido.adapter;

import android.widget.ImageView;

class ImageViewHolder {
    final ImagePathAdapter adapter;

    ImageViewHolder(ImagePathAdapter adapter) {
        this.adapter = adapter;
    }
    ImageView imageView;
}
