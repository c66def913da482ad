/*
 * Handles taps on the review list by opening PlaceDetailActivity for the place the tapped review
 * belongs to.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.Review;

class ReviewItemClickListener implements AdapterView.OnItemClickListener {

	final UserPlaceReviewsActivity activity;

	ReviewItemClickListener(UserPlaceReviewsActivity session) {
		this.activity = session;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter item at the tapped position is cast to Review. Its place id, not the review
		// id, is sent under the "placeId" extra.
		final Review review = (Review) activity.listView.getAdapter().getItem(
				position);
		final Intent questionIntent = new Intent(activity,
				PlaceDetailActivity.class);
		questionIntent.putExtra("placeId", review.getPlaceId());
		activity.startActivity(questionIntent);

	}

}
