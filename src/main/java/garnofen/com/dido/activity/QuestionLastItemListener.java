/*
 * When the last list item becomes visible, shows the load-more footer with text and no spinner,
 * and gives it a click listener that fetches the next page.
 */
package garnofen.com.dido.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuestionLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final UserQuestionActivity activity;
	QuestionLastItemListener(UserQuestionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLastItemVisible() {
		activity.loadMoreText.setVisibility(View.VISIBLE);
		activity.footerView.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.INVISIBLE);
		// The new listener replaces any earlier one on the footer.
		activity.footerView.setOnClickListener(new QuestionLoadMoreListener(this));
	}
}
