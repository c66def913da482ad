/*
 * Deletes one review in the background and, if the deletion works, removes that review from the
 * activity's list.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.entities.Review;
import garnofen.com.dido.api.ReviewService;

class DeleteReviewTask3 extends AsyncTask<Review, Void, Review> {

	final UserPlaceReviewsActivity activity;

	DeleteReviewTask3(UserPlaceReviewsActivity view) {
		this.activity = view;
	}

	@Override
	protected Review doInBackground(Review... params) {

		// Only params[0] is used. The review is returned on success and null on failure, so
		// onPostExecute knows which item to remove.
		if (ReviewService.deleteReview(activity.userUtils.getUserId(),
				activity.userUtils.getAuthToken(), params[0].getReviewId())) {
			return params[0];
		}
		return null;
	}

	@Override
	protected void onPostExecute(Review result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.reviews.remove(result);
			Toast.makeText(activity, "Đã xóa", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "Xóa không thành công",
					Toast.LENGTH_SHORT).show();
		}
		// The adapter is notified in both branches, so the list redraws whether or not a review
		// was removed.
		activity.adapter.notifyDataSetChanged();
	}

}
