/*
 * Handles pull-to-refresh on the liked list. It stamps the current date and time as the
 * last-updated label and reloads from page 1.
 */
package garnofen.com.dido.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LikeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PlaceListLikeFragment fragment;

    LikeRefreshListener(PlaceListLikeFragment context) {
        fragment = context;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The footer is hidden so no load-more prompt stays on screen during the refresh.
        fragment.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // With page reset to 1, the next footer tap asks for page 2. The task run with 1 clears
        // the list before adding its results.
        fragment.page = 1;
        new LikePlacesTask(fragment).execute(1);
    }
}
