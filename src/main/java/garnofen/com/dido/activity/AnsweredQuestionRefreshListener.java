/*
 * Handles pull-to-refresh by stamping the header with the current abbreviated date and time. It
 * hides the load-more footer, resets paging and reloads from page 1.
 */
package garnofen.com.dido.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnsweredQuestionRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final UserQuestionAnsweredActivity activity;

	AnsweredQuestionRefreshListener(UserQuestionAnsweredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		final String label = DateUtils.formatDateTime(activity,
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		activity.footerView.setVisibility(View.GONE);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// The counter is reset before the load, so a later footer tap raises it to 2 rather than
		// to a page past the old end.
		activity.page = 1;
		new LoadAnsweredQuestionsTask(activity).execute(1);
	}
}
