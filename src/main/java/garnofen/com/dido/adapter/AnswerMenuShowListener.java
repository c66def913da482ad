/*
 * Shows the popup menu built for one answer row when its menu icon is tapped. The owner reference
 * is stored but not read.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.PopupMenu;

class AnswerMenuShowListener implements View.OnClickListener {
    final AnswerAdapter owner;
    private final PopupMenu menu;

    AnswerMenuShowListener(AnswerAdapter owner, PopupMenu menu) {
        this.owner = owner;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        menu.show();
    }
}
