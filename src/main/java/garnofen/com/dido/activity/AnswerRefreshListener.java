/*
 * Pull-to-refresh handler for the answer list. It writes the current date and time, abbreviated,
 * into the pull header, hides the footer, and reloads from page 1 by running an
 * AnswerListLoadTask.
 */
package garnofen.com.dido.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnswerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AnswerActivity activity;

    AnswerRefreshListener(AnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        activity.footer.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // pageNumber is set to 1 so it matches the page passed to the task just below.
        activity.pageNumber = 1;
        new AnswerListLoadTask(activity).execute(1);
    }

}
