/*
 * Handles pull-to-refresh on the rating list. It stamps the header with the current abbreviated
 * date and time, hides the footer, resets page to 1 and starts a RatePlacesLoadTask for page 1.
 */
package garnofen.com.dido.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class RateRefreshListener implements OnRefreshListener<ListView> {
    final PlaceListRateFragment fragment;

    RateRefreshListener(PlaceListRateFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        fragment.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
        // Resetting page means the next footer tap asks for page 2, whatever was loaded before.
        fragment.page = 1;
        RatePlacesLoadTask task = new RatePlacesLoadTask(fragment);
        task.execute(1);
    }
}
