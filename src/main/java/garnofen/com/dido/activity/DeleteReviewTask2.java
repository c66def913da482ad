/*
 * Deletes one review through ReviewService with the current user id and auth token, then updates
 * the review list screen. On success the review is removed from the shown list; either way a toast
 * reports the outcome. In every case the list is then reloaded from page 1 by LoadReviewsTask.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.api.ReviewService;
import garnofen.com.dido.entities.Review;

class DeleteReviewTask2 extends AsyncTask<Review, Void, Review> {
    final ReviewListActivity activity;

    DeleteReviewTask2(ReviewListActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the passed review on success so the UI step knows which item to remove, and null on
     * failure; only params[0] is used.
     */
    protected Review deleteReview(Review... params) {
        if (ReviewService.deleteReview(this.activity.contextHelper.getUserId(), this.activity.contextHelper.getAuthToken(), params[0].getReviewId())) {
            return params[0];
        }
        return null;
    }

    protected void onDeleteReviewResult(Review result) {
        super.onPostExecute(result);
        if (result != null) {
            // Removal relies on Review equality with an element of the list.
            this.activity.reviews.remove(result);
            Toast.makeText(this.activity, "Đã xóa", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "Xóa không thành công", Toast.LENGTH_SHORT).show();
        }
        this.activity.reviewAdapter.notifyDataSetChanged();
        // Page 1 makes LoadReviewsTask clear the list and refill it, so the screen ends up
        // matching the server after either outcome.
        new LoadReviewsTask(this.activity).execute(1);
    }

    @Override
    protected Review doInBackground(Review... params) {
        return deleteReview(params);
    }

    @Override
    protected void onPostExecute(Review result) {
        onDeleteReviewResult(result);
    }
}
