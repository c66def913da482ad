package garnofen.com.dido.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuestionMiningRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
    final QuestionMiningFragment fragment;

    QuestionMiningRefreshListener(QuestionMiningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Sets the pull-to-refresh header to the current date and time in abbreviated form.
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        fragment.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Without a current question nothing is reloaded and the refresh is ended, although the
        // header label is still updated. A reload restarts at page 1 using the stored question order.
        if (fragment.question != null)
        {

            fragment.page = 1;
            fragment.loadQuestions(fragment.question, 1, fragment.session.getQuestionOrderBy(), fragment.searchText,fragment.session.getAuthToken(),fragment.session.getUserId());
        }
        else
        {
            refreshView.onRefreshComplete();
        }

    }
}
