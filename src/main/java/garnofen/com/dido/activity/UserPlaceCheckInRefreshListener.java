/*
 * On a pull-to-refresh, this stamps the header with the abbreviated current date and time, hides
 * the footer, resets page to 1 and loads the first page, which replaces the list if it arrives.
 */
package garnofen.com.dido.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserPlaceCheckInRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final UserPlaceCheckInActivity activity;

    UserPlaceCheckInRefreshListener(UserPlaceCheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        activity.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Because page is reset here, the next footer tap after a refresh asks for page 2.
        activity.page = 1;
        new UserPlaceCheckInLoadTask(activity).execute(1);
    }
}
