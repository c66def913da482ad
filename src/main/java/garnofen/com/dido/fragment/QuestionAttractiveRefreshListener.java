/*
 * Handles pull-to-refresh on the attractive questions list. It stamps the header with the current
 * date and time, hides the footer, resets the page to 1 and runs QuestionAttractiveTask for page
 * 1.
 */
package garnofen.com.dido.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuestionAttractiveRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
    final QuestionAttractiveFragment fragment;

    QuestionAttractiveRefreshListener(QuestionAttractiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The footer is hidden so a load-more button is not shown while the list restarts.
        fragment.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fragment.page = 1;
        new QuestionAttractiveTask(fragment).execute(1);

    }
}
