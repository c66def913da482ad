/*
 * On pull-to-refresh, labels the header with the current abbreviated date and time, hides the
 * load-more footer, sets paging back to 1 and reloads the first page.
 */
package garnofen.com.dido.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuestionRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final UserQuestionActivity activity;
	QuestionRefreshListener(UserQuestionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		activity.footerView.setVisibility(View.GONE);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Resetting the counter here means the next footer tap raises it to 2 and continues from
		// the fresh first page.
		activity.page = 1;
		new LoadQuestionsTask2(activity).execute(1);
	}
}
