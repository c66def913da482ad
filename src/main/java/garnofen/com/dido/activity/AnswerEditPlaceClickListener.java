/*
 * Item click handler for the answer-edit place list: it reads the Place at the tapped position
 * from the list's adapter and opens PlaceDetailActivity with that place's id under the extra key
 * placeId.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.Place;

class AnswerEditPlaceClickListener implements AdapterView.OnItemClickListener {
	AnswerEditPlaceClickListener(AnswerEditActivity answerEditActivity) {
		activity = answerEditActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast requires the adapter of placeList to yield Place items.
		Place place = (Place) activity.placeList.getAdapter().getItem(position);
		Intent detail = new Intent(activity, PlaceDetailActivity.class);
		detail.putExtra("placeId", place.getPlaceId());
		activity.startActivity(detail);
	}

	final AnswerEditActivity activity;
}
