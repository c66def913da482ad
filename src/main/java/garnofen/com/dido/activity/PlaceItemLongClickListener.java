/*
 * A long press on a place offers removal only while at least one place is chosen.
 */
package garnofen.com.dido.activity;

import android.view.View;
import android.widget.AdapterView;

class PlaceItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final QuestionMakeActivity activity;

    PlaceItemLongClickListener(QuestionMakeActivity activity) {
        this.activity = activity;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is passed to the dialog so the removal knows which row to use.
        if ((this.activity.places != null) && (this.activity.places.size() > 0)) {
            this.activity.showRemovePlaceDialog(position);
            return true;
        }
        // Otherwise returns false, so the long press is not marked as consumed.
        return false;
    }
}
