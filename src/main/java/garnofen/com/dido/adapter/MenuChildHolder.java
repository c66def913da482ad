/*
 * Caches a menu child row's label and selection image so recycled rows skip view lookups.
 */
package garnofen.com.dido.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MenuChildHolder {
    final MenuExpandableAdapter adapter;
    TextView displayText;
    ImageView selectImage;

    MenuChildHolder(MenuExpandableAdapter menuExpandableAdapter) {
        this.adapter = menuExpandableAdapter;
    }
}
