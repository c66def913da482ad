/*
 * On pull-to-refresh, stamps the header with the current abbreviated date and time, hides the
 * load-more footer, resets paging to 1 and reloads the reviews from the first page.
 */
package garnofen.com.dido.activity;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReviewRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
	final UserPlaceReviewsActivity activity;
	ReviewRefreshListener2(UserPlaceReviewsActivity activity) {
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

		// Do work to refresh the list here.
		activity.page = 1;
		new LoadReviewsTask2(activity).execute(1);

	}
}
