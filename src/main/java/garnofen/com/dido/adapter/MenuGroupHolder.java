package garnofen.com.dido.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one group row's title and check image, stored as the row view's tag.
 */
class MenuGroupHolder {
    final MenuExpandableAdapter adapter;

    TextView titleText;
    ImageView selectImage;

    MenuGroupHolder(MenuExpandableAdapter menuExpandableAdapter) {
        this.adapter = menuExpandableAdapter;
    }
}
