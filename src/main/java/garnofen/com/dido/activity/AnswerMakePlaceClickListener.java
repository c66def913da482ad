/*
 * Item click handler for the answer-make place list: it reads the Place at the tapped position
 * from listView's adapter and opens PlaceDetailActivity with that place's id under the extra key
 * placeId.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.Place;

class AnswerMakePlaceClickListener implements AdapterView.OnItemClickListener {
	AnswerMakePlaceClickListener(AnswerMakeActivity answerMakeActivity) {
		activity = answerMakeActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast requires the adapter of listView to yield Place items.
		Place place = (Place) activity.listView.getAdapter().getItem(position);
		Intent detail = new Intent(activity, PlaceDetailActivity.class);
		detail.putExtra("placeId", place.getPlaceId());
		activity.startActivity(detail);
	}

	final AnswerMakeActivity activity;
}
