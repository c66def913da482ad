/*
 * Loads one page of reviews for the activity's place and merges it into the shown list.
 * onPreExecute shows the footer spinner, doInBackground fetches the requested page from
 * ReviewService, and onReviewsLoaded applies the result on the UI thread. The requested page
 * number is stored in the activity's totalPages and read back afterwards to tell a page-1 refresh
 * from a load-more. ReviewLoadMoreListener, ReviewRefreshListener and DeleteReviewTask2 start this
 * task and share the activity's pageIndex and review list.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.ReviewService;
import garnofen.com.dido.entities.Review;

import java.util.ArrayList;
import java.util.Iterator;

class LoadReviewsTask extends AsyncTask<Integer, Void, ArrayList<Review>> {
    final ReviewListActivity activity;

    LoadReviewsTask(ReviewListActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<Review> loadReviews(Integer... params) {
        // totalPages is set to the requested page, not a page count; onReviewsLoaded compares it
        // with 1.
        this.activity.totalPages = params[0];
        return ReviewService.getReviews(this.activity.placeId, params[0].intValue());
    }

    protected void onReviewsLoaded(ArrayList<Review> result) {
        super.onPostExecute(result);
        // A null result leaves the list as it is; it ends a page-1 refresh, or hides the footer.
        if (result != null) {
            // Page 1 replaces the list, so the old items are cleared before the new ones are
            // added. Later pages are appended after the existing items.
            if (this.activity.totalPages == 1) {
                this.activity.reviews.clear();
                this.activity.pullToRefreshList.onRefreshComplete();
            } else {
                this.activity.progressBar.setVisibility(View.INVISIBLE);
                this.activity.footerView.setVisibility(View.GONE);
            }
            Iterator<Review> it = result.iterator();
            while (it.hasNext()) {
                this.activity.reviews.add(it.next());
            }
            this.activity.reviewAdapter.notifyDataSetChanged();
            // The progress bar is checked for null here but not in the later-page branch above.
            if (this.activity.progressBar != null) {
                this.activity.progressBar.setVisibility(View.GONE);
            }
        } else if (this.activity.totalPages == 1) {
            this.activity.pullToRefreshList.onRefreshComplete();
        } else {
            this.activity.footerProgressBar.setVisibility(View.INVISIBLE);
            this.activity.footerView.setVisibility(View.GONE);
            // The failed page is asked for again on the next tap.
            this.activity.pageIndex--;
        }
    }

    @Override
    protected ArrayList<Review> doInBackground(Integer... params) {
        return loadReviews(params);
    }

    @Override
    protected void onPostExecute(ArrayList<Review> result) {
        onReviewsLoaded(result);
    }

    /**
     * This runs for page-1 refreshes too, so the footer spinner is made visible even when the
     * footer itself is hidden. For example, a tap at pageIndex 2 asks for page 3; if that load
     * fails, pageIndex goes back to 2.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.footerProgressBar.setVisibility(View.VISIBLE);
        this.activity.loadMoreText.setVisibility(View.INVISIBLE);
    }
}
