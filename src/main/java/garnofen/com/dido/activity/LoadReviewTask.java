/*
 * Fetches only the latest review for the place and makes it the single entry of the activity's
 * review list, or leaves the list empty when there is none.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.api.ReviewService;
import garnofen.com.dido.entities.Review;

class LoadReviewTask extends AsyncTask<Void, Void, Review> {

	final PlaceDetailActivity activity;

	LoadReviewTask(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Review doInBackground(Void... params) {
		return ReviewService.getLatestReview(activity.placeId);
	}

	@Override
	protected void onPostExecute(Review result) {
		super.onPostExecute(result);
		// clear old review, reload new
		activity.reviews.clear();
		if (result != null) {
			activity.reviews.add(result);
		}
		// A place refresh follows, so counts, scores and the more-reviews button match the new
		// list.
		new RefreshPlaceTask(activity).execute();
		// reset review adapter
		activity.reviewAdapter.notifyDataSetChanged();
	}
}
