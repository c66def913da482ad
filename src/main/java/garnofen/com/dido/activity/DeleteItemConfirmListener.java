/*
 * Confirm-button handler that removes the tapped place from the question's places. It then
 * refreshes, in order, the adapter limit, the adapter and the list height.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;

class DeleteItemConfirmListener implements DialogInterface.OnClickListener {
    final QuestionEditActivity activity;
    private final int position;

    DeleteItemConfirmListener(QuestionEditActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Place tappedPlace = (Place) activity.placeList.getAdapter().getItem(position);
        // Matches are collected first and removed after the loop, since removing from places
        // inside its own for-each would disturb the iterator. If no id matches, nothing is
        // removed.
        List<Place> removedPlaces = new ArrayList<>();
        for (Place place : activity.places) {
            if (place.getPlaceId() == tappedPlace.getPlaceId()) {
                removedPlaces.add(tappedPlace);
            }
        }
        activity.places.removeAll(removedPlaces);
        activity.placeAdapter.setLimit(true, activity.places.size());
        activity.placeAdapter.notifyDataSetChanged();
        // The list height is refitted after the adapter has seen the shorter list.
        AppUtils.fixListViewHeight(activity.placeList);
    }
}
