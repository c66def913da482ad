/*
 * Confirm handler for removing a place from a new answer: it looks up the Place at the remembered
 * list position, collects it once for each entry of places with the same placeId, then calls
 * removeAll and refreshes placeAdapter.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

class AnswerMakeRemovePlaceListener implements DialogInterface.OnClickListener {
	private final int position;

	AnswerMakeRemovePlaceListener(AnswerMakeActivity answerMakeActivity, int position) {
		activity = answerMakeActivity;
		// The position is captured when the dialog is built and read again only on confirm.
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Place place = (Place) activity.listView.getAdapter().getItem(position);
		ArrayList<Place> removePlaces = new ArrayList<Place>();
		for (Place p : activity.places) {
			if (p.getPlaceId() == place.getPlaceId()) {
				removePlaces.add(place);
			}
		}
		activity.places.removeAll(removePlaces);
		// Notifying the adapter makes the list redraw after the removal.
		activity.placeAdapter.notifyDataSetChanged();
	}
	final AnswerMakeActivity activity;
}
