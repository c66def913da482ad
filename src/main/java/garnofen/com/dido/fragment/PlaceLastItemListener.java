/*
 * When the hot places list scrolls to its last item, shows the footer with its load-more text
 * while the progress bar stays hidden, and makes a footer click run HotLoadMoreClickListener.
 */
package garnofen.com.dido.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlaceLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final PlaceListHotFragment fragment;

    PlaceLastItemListener(PlaceListHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        fragment.loadMoreText.setVisibility(View.VISIBLE);
        fragment.footerView.setVisibility(View.VISIBLE);
        // INVISIBLE hides the bar but keeps its space in the footer.
        fragment.pagingProgressBar.setVisibility(View.INVISIBLE);

        fragment.footerView.setOnClickListener(new HotLoadMoreClickListener(this));
    }

}
