/*
 * Deletes a review on the server in the background, then updates the detail screen's review list.
 * doInBackground returns the review only when the delete call succeeds and null otherwise, and
 * onPostExecute uses that to choose between removing it and showing a failure toast.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.api.ReviewService;
import garnofen.com.dido.entities.Review;

class DeleteReviewTask extends AsyncTask<Review, Void, Review> {
	
	final PlaceDetailActivity activity;

	DeleteReviewTask(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Review doInBackground(Review... reviews) {
		boolean delete = ReviewService.deleteReview(activity.myPreferenceManager.getUserId(), activity.myPreferenceManager.getAuthToken(), reviews[0].getReviewId());

		if (delete) {
			return reviews[0];
		}
		return null;
	}

	@Override
	protected void onPostExecute(Review result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.reviews.remove(result);
			Toast.makeText(activity, "\u0110\u00e3 x\u00f3a", Toast.LENGTH_SHORT).show();
			// Clearing loadPending lets ReviewPlaceClickListener open the review screen again for
			// this place.
			activity.loadPending = false;
		} else {
			Toast.makeText(activity, "X\u00f3a kh\u00f4ng th\u00e0nh c\u00f4ng", Toast.LENGTH_SHORT).show();
		}
		activity.reviewAdapter.notifyDataSetChanged();
		// Both outcomes reload the latest review, and that reload also starts a place refresh.
		new LoadReviewTask(activity).execute();
	}
}
