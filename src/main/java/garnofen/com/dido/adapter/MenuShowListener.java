/*
 * Shows a review row's popup menu when its icon is tapped. The ReviewAdapter owner is stored but
 * not read.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.PopupMenu;

class MenuShowListener implements View.OnClickListener {
    final ReviewAdapter owner;
    private final PopupMenu menu;

    MenuShowListener(ReviewAdapter owner, PopupMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.show();
    }
}
