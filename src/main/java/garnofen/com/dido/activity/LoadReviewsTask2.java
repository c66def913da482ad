/*
 * Loads one page of the user's own reviews into the activity's pull-to-refresh list. pageIndex
 * keeps the requested page for onPostExecute, which branches on it. Page 1 clears the reviews and
 * ends the refresh. Later pages are appended to the reviews and hide the load-more footer. Each
 * added review is also logged.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.entities.Review;
import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;

public class LoadReviewsTask2 extends AsyncTask<Integer, Void, ArrayList<Review>> {

	final UserPlaceReviewsActivity activity;

	public LoadReviewsTask2(UserPlaceReviewsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The footer shows its spinner in place of its text until the page arrives.
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadMoreText.setVisibility(View.INVISIBLE);
	}

	@Override
	protected ArrayList<Review> doInBackground(Integer... params) {
		// The requested page is saved before the service call so that the result handler can tell
		// a refresh from a load-more.
		activity.pageIndex = params[0];

		return PlaceService.getMyReviews(params[0],
				activity.userUtils.getAuthToken(), activity.userUtils.getUserId());
	}

	@Override
	protected void onPostExecute(ArrayList<Review> result) {

		if (activity.loadingProgress != null) {
			activity.loadingProgress.setVisibility(View.GONE);
		}
		// A null result leaves the list unchanged. The initial loading indicator is hidden, and a
		// page-1 refresh is ended or the footer hidden.
		if (result != null) {

			if (activity.pageIndex == 1) {
				activity.reviews.clear();
				activity.listContainer.onRefreshComplete();
			} else {
				activity.progressBar.setVisibility(View.INVISIBLE);

				activity.footerView.setVisibility(View.GONE);
			}

			for (final Review review : result) {
				activity.reviews.add(review);
				// One log entry is written per review, built from its toString.
				Logger.log("review", "review = " + review.toString());
			}

			// The adapter is told of the change once, after every review has been added.
			activity.adapter.notifyDataSetChanged();
		} else if (activity.pageIndex == 1) {
			activity.listContainer.onRefreshComplete();
		} else {
			// For example, a failed page 4 returns page to 3, so the next footer tap requests 4
			// once more.
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.footerView.setVisibility(View.GONE);
			// The failed page is asked for again on the next tap.
			activity.page--;
		}
	}
}
