/*
 * Switch handler for choosing places. Checking it shows the add button. Unchecking hides the
 * button, empties places, and refreshes the adapter limit, the adapter and the list height, in the
 * same order as after a delete.
 */
package garnofen.com.dido.activity;

import android.view.View;
import android.widget.CompoundButton;

import garnofen.com.dido.utility.AppUtils;

class SelectionToggleListener implements CompoundButton.OnCheckedChangeListener {
    final QuestionEditActivity activity;

    SelectionToggleListener(QuestionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.addButton.setVisibility(View.VISIBLE);
        }
        else {
            activity.addButton.setVisibility(View.GONE);
            activity.places.clear();
            // The limit is taken from the now-empty list, so it is 0.
            activity.placeAdapter.setLimit(true, activity.places.size());
            activity.placeAdapter.notifyDataSetChanged();
            AppUtils.fixListViewHeight(activity.placeList);
        }
    }
}
