/*
 * Confirm handler for removing a place from the answer being edited: it looks up the Place at the
 * remembered list position, collects it once for each entry of selectedPlaces with the same
 * placeId, then calls removeAll and refreshes placeAdapter.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

class AnswerEditRemovePlaceListener implements DialogInterface.OnClickListener {
	private final int position;

	AnswerEditRemovePlaceListener(AnswerEditActivity answerEditActivity,
			int position) {
		activity = answerEditActivity;
		// The position is captured when the dialog is built and read again only when the user
		// confirms.
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Place place = (Place) activity.placeList.getAdapter().getItem(position);
		ArrayList<Place> removePlaces = new ArrayList<Place>();
		for (Place p : activity.selectedPlaces) {
			if (p.getPlaceId() == place.getPlaceId()) {
				removePlaces.add(place);
			}
		}
		activity.selectedPlaces.removeAll(removePlaces);
		// Notifying the adapter makes the list redraw after the removal.
		activity.placeAdapter.notifyDataSetChanged();
	}

	final AnswerEditActivity activity;
}
