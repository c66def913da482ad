/*
 * On pull-to-refresh, labels the header with the current date and time and hides the footer. It
 * then reruns the search from page one with the stored question, text, sort order and credentials.
 */
package garnofen.com.dido.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {

	final QuestionSearchFragment fragment;
	
	SearchRefreshListener2(QuestionSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// FORMAT_ABBREV_ALL shortens month and weekday names in the label.
		String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
		DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		
		/* Remove footer during refresh */
		fragment.loadMoreFooter.setVisibility(View.GONE);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Without a question to search with, nothing is reloaded and the refresh is ended.
		fragment.page = 1;
		if (fragment.question != null) {
			// Page 1 is passed literally, matching the reset counter, so the results replace the
			// list and later load-more taps continue from 2.
			fragment.searchQuestions(fragment.question, 1, fragment.prefs.getQuestionOrderBy(), fragment.searchText, fragment.prefs.getAuthToken(), fragment.prefs.getUserId());
		} else {
			refreshView.onRefreshComplete();
		}
	}
	
}
