package garnofen.com.dido.activity;

import android.widget.CompoundButton;

class PlaceFilterToggleListener implements CompoundButton.OnCheckedChangeListener {
    final QuestionMakeActivity activity;

    PlaceFilterToggleListener(QuestionMakeActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.addButton.setVisibility(0);
            return;
        }
        // Unchecking discards every chosen place. Checking again shows the add button but does not
        // restore them.
        this.activity.addButton.setVisibility(8);
        this.activity.places.clear();
        this.activity.placeAdapter.setLimit(true, this.activity.places.size());
        this.activity.placeAdapter.notifyDataSetChanged();
    }
}
