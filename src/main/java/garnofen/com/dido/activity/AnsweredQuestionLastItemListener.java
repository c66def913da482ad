/*
 * Runs when the list scrolls to its last item. It shows the load-more footer with its text and no
 * spinner, then arms a footer click that loads the next page.
 */
package garnofen.com.dido.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnsweredQuestionLastItemListener implements
		PullToRefreshBase.OnLastItemVisibleListener {
	final UserQuestionAnsweredActivity activity;

	AnsweredQuestionLastItemListener(UserQuestionAnsweredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		activity.loadMoreText.setVisibility(View.VISIBLE);
		activity.footerView.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.INVISIBLE);
		// Each call sets a new click listener, which replaces the previous one, so only one is
		// active at a time.
		activity.footerView
				.setOnClickListener(new AnsweredQuestionLoadMoreListener(this));
	}
}
