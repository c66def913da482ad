/*
 * When the place list scrolls to its last item, shows the load-more footer with an idle progress
 * bar. It attaches a PlaceTagLoadMoreListener, so the next page is fetched only when the user
 * taps.
 */
package garnofen.com.dido.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlaceTagLastItemListener implements  PullToRefreshBase.OnLastItemVisibleListener{
    final PlaceTagDialogFragment fragment;

    PlaceTagLastItemListener(PlaceTagDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        fragment.loadMoreText.setVisibility(View.VISIBLE);
        fragment.footerView.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.INVISIBLE);
        // A new listener is set each time the end is reached and replaces the earlier one.
        fragment.footerView.setOnClickListener(new PlaceTagLoadMoreListener(this));

    }
}
