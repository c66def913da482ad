/*
 * Handles pull-to-refresh on the most-answered list. It stamps the header with the current date
 * and time, hides the footer, resets the page to 1 and runs MostAnsweredLoadTask for page 1.
 */
package garnofen.com.dido.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuestionMostAnswerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final QuestionMostAnswerFragment fragment;

    QuestionMostAnswerRefreshListener(QuestionMostAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The footer is hidden so no load-more button shows while the list restarts.
        fragment.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        fragment.page = 1;
        new MostAnsweredLoadTask(fragment).execute(1);
    }
}
