/*
 * Handles a pull-to-refresh on the review list by hiding the footer, showing the current time as
 * the last-updated label, and reloading page 1.
 */
package garnofen.com.dido.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReviewRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ReviewListActivity activity;

    ReviewRefreshListener(ReviewListActivity activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label is formatted from the current time using the activity's locale settings.
        String label = DateUtils.formatDateTime(this.activity, System.currentTimeMillis(),
                524305);
        this.activity.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resetting pageIndex to 1 makes the next load-more tap ask for page 2.
        this.activity.pageIndex = 1;
        new LoadReviewsTask(this.activity).execute(1);
    }
}
