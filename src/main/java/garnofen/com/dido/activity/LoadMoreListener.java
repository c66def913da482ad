/*
 * When the list's last row becomes visible, shows the footer with its text and a hidden spinner,
 * and arms it to load the next page on tap.
 */
package garnofen.com.dido.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final PlaceToCheckInActivity activity;

    LoadMoreListener(PlaceToCheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.loadMoreText.setVisibility(View.VISIBLE);
        activity.footerView.setVisibility(View.VISIBLE);
        activity.footerProgress.setVisibility(View.INVISIBLE);
        // A fresh click listener replaces the previous one each time.
        activity.footerView.setOnClickListener(new LoadMoreClickListener(this));
    }
}
