/*
 * Turning the switch on shows the add-place button. Turning it off hides the button, removes every
 * chosen place and refreshes the place list.
 */
package garnofen.com.dido.activity;

import android.view.View;
import android.widget.CompoundButton;

class PlaceFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
    final QuestionMakeActivity activity;

    PlaceFilterToggleListener(QuestionMakeActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.addButton.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.addButton.setVisibility(View.GONE);
        this.activity.places.clear();
        // After the clear the size is 0, so the adapter's limit is set to 0.
        this.activity.placeAdapter.setLimit(true, this.activity.places.size());
        this.activity.placeAdapter.notifyDataSetChanged();
    }
}
