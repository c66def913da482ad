/*
 * Pull-to-refresh handler for the nearby places list. It writes the current date and time into the
 * pull header, hides the footer, and reloads page 1.
 */
package garnofen.com.dido.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlaceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PlaceToCheckInActivity activity;

    PlaceRefreshListener(PlaceToCheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        activity.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // With page 1, LoadPlacesTask clears the old rows only once a result arrives, and ends the
        // refresh in either case.
        activity.currentPage = 1;
        new LoadPlacesTask(activity).execute(1);
    }
}
