/*
 * On a pull-to-refresh, this stamps the header with the abbreviated current date and time, hides
 * the load-more footer and starts a load of page 1, which replaces the list if it arrives.
 */
package garnofen.com.dido.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserActivitiesRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final UserActivitiesActivity activity;

    UserActivitiesRefreshListener(UserActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        activity.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // pageIndex is not reset here; the load task sets it to 1 only when the page arrives.
        new UserActivitiesLoadTask(activity).execute(1);
    }
}
