/*
 * Handles a pull-to-refresh on the hot places list: sets the last-updated label to the current
 * date and time, hides the paging footer and reloads the list starting from page one.
 */
package garnofen.com.dido.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlaceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final PlaceListHotFragment fragment;

    PlaceRefreshListener(PlaceListHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    // Do work to refresh the list here.
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        fragment.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Page is reset to 1 so later load-more requests continue from the first page, and the
        // task is started with that same page number.
        fragment.page = 1;
        new HotPlacesTask(fragment).execute(1);
    }

}
