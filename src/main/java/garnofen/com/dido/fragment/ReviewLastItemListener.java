/*
 * When the last row of the review list scrolls into view, shows the footer with its "load more"
 * text and no spinner, and sets a click listener on the footer that fetches the next page.
 */
package garnofen.com.dido.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class ReviewLastItemListener implements OnLastItemVisibleListener {
    final PlaceListReviewFragment fragment;

    ReviewLastItemListener(PlaceListReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        fragment.loadMoreText.setVisibility(View.VISIBLE);
        fragment.footerView.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.INVISIBLE);
        // Each call sets a fresh listener, which replaces the one set before.
        fragment.footerView.setOnClickListener(new ReviewLoadMoreListener(this));
    }
}
