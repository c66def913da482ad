package garnofen.com.dido.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

/**
 * Pull-to-refresh handler for the mining list. It reloads page 1 using the current text and the
 * session's place order, token and user id.
 */
class MiningRefreshListener implements OnRefreshListener<ListView> {
    final PlaceMiningFragment fragment;

    MiningRefreshListener(PlaceMiningFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label shows the date and time of this refresh, abbreviated, in the device locale.
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        fragment.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy()
                .setLastUpdatedLabel(label);
        // With no place set there is nothing to search, so the refresh starts no load and is ended.
        fragment.page = 1;
        if(fragment.place!=null)
        fragment.loadPlaces(fragment.place, 1, fragment.session.getPlaceOrderBy(), fragment.text, fragment.session.getAuthToken(), fragment.session.getUserId());
        else
        refreshView.onRefreshComplete();
    }
}
