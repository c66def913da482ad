/*
 * Shows the liked list's footer with its load-more text when the last row comes into view, keeping
 * the paging spinner hidden.
 */
package garnofen.com.dido.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LikeLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final PlaceListLikeFragment fragment;

    LikeLastItemListener(PlaceListLikeFragment context) {
        fragment = context;
    }

    @Override
    public void onLastItemVisible() {
        fragment.loadMoreText.setVisibility(View.VISIBLE);
        fragment.footerView.setVisibility(View.VISIBLE);
        fragment.pagingProgressBar.setVisibility(View.INVISIBLE);
        // Each call replaces the footer's previous click listener.
        fragment.footerView.setOnClickListener(new LikeLoadMoreClickListener(this));
    }
}
