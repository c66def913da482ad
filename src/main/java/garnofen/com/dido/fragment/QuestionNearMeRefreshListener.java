/*
 * Reloads the nearby-questions list from page 1 on a pull: the load task clears the old questions
 * and ends the refresh animation when page 1 arrives, or only ends it if the load fails.
 */
package garnofen.com.dido.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuestionNearMeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final QuestionNearMeFragment fragment;
	
	QuestionNearMeRefreshListener(QuestionNearMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

		/* Set header label to display last updated time */
		String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		
		/* Remove footer during refresh */
		fragment.footerView.setVisibility(View.GONE);
		
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Resets the fragment's page to the one the task loads.
		fragment.page = 1;
		new QuestionNearMeLoadTask(fragment).execute(1);
	}
	
}
