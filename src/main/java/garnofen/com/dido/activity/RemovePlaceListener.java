/*
 * Removes the place at a given list position from the activity's chosen places once the dialog is
 * confirmed, then refreshes the list and its height.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

class RemovePlaceListener implements DialogInterface.OnClickListener {
    final QuestionMakeActivity activity;
    private final int position;

    RemovePlaceListener(QuestionMakeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The position is fixed when the dialog is built, and the place is looked up through the
        // list view's adapter at click time.
        Place place = (Place) this.activity.placeList.getAdapter()
                .getItem(this.position);
        // Matches by place id go into a separate list so that places is not changed while the loop
        // walks over it.
        ArrayList<Place> removeList = new ArrayList<>();
        for (Place item : this.activity.places) {
            if (item.getPlaceId() == place.getPlaceId()) {
                removeList.add(place);
            }
        }
        this.activity.places.removeAll(removeList);
        // The adapter limit follows the new size; for example, 3 places with one removed gives a
        // limit of 2.
        this.activity.placeAdapter.setLimit(true, this.activity.places.size());
        this.activity.placeAdapter.notifyDataSetChanged();
        // The list height is recomputed after the data change so the shorter list is not left at
        // its old height.
        AppUtils.fixListViewHeight(this.activity.placeList);
    }
}
