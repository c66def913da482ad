package garnofen.com.dido.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReviewLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final ReviewListActivity activity;

    ReviewLastItemListener(ReviewListActivity activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
        this.activity.loadMoreText.setVisibility(0);
        this.activity.footerView.setVisibility(0);
        // INVISIBLE rather than GONE keeps the bar's space, so the footer keeps its height.
        this.activity.footerProgressBar.setVisibility(4);
        // A new click listener is installed each time the last item shows, replacing the previous
        // one.
        this.activity.footerView.setOnClickListener(new ReviewLoadMoreListener(this));
    }
}
