/*
 * When the review list's last item becomes visible, shows the load-more text and footer with the
 * footer spinner hidden, and makes a tap on the footer load the next page.
 */
package garnofen.com.dido.activity;

import android.view.View;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReviewLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final ReviewListActivity activity;

    ReviewLastItemListener(ReviewListActivity activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
        this.activity.loadMoreText.setVisibility(View.VISIBLE);
        this.activity.footerView.setVisibility(View.VISIBLE);
        this.activity.footerProgressBar.setVisibility(View.INVISIBLE);
        // A new listener replaces the earlier one on each call; it reaches the activity through
        // this object.
        this.activity.footerView.setOnClickListener(new ReviewLoadMoreListener(this));
    }
}
