/*
 * On a pull-to-refresh, this stamps the header with the abbreviated current date and time, hides
 * the footer, resets page to 1 and starts LikedPlacesTask for the first page.
 */
package garnofen.com.dido.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserPlaceLikedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final UserPlaceLikedActivity activity;

    UserPlaceLikedRefreshListener(UserPlaceLikedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        activity.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // With page back at 1, the next footer tap after a refresh asks for page 2.
        activity.page = 1;
        new LikedPlacesTask(activity).execute(1);
    }
}
