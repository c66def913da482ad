package garnofen.com.dido.activity;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final QuestionEditActivity activity;

    ItemLongClickListener(QuestionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The remove dialog opens only when there are places, and consumes the press. Otherwise
        // returning false leaves the long press unconsumed.
        if (activity.places != null && activity.places.size() > 0) {
            activity.showRemovePlaceDialog(position);
            return true;
        }
        return false;
    }
}
