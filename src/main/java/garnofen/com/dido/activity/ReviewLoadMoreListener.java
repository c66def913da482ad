package garnofen.com.dido.activity;

import android.view.View;

class ReviewLoadMoreListener implements View.OnClickListener {
    final ReviewLastItemListener parent;

    ReviewLoadMoreListener(ReviewLastItemListener parent) {
        this.parent = parent;
    }

    public void onClick(View v) {
        // Advance to the next page and load it
        ReviewListActivity activity = this.parent.activity;
        // pageIndex is raised before loading, so each tap requests the page after the last one
        // asked for, even if that load fails.
        int page = activity.pageIndex + 1;
        activity.pageIndex = page;
        new LoadReviewsTask(activity).execute(page);
    }
}
