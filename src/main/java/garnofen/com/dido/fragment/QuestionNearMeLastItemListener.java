/*
 * When the end of the nearby-questions list shows, reveals the load-more text and footer and hands
 * taps on it to a NearMeLoadMoreClickListener; QuestionNearMeLoadTask's onPreExecute swaps the
 * text back for the spinner when a load starts.
 */
package garnofen.com.dido.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuestionNearMeLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final QuestionNearMeFragment fragment;
	
	QuestionNearMeLastItemListener(QuestionNearMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		fragment.loadMoreText.setVisibility(View.VISIBLE);
		fragment.footerView.setVisibility(View.VISIBLE);
		fragment.progressBar.setVisibility(View.INVISIBLE);
		fragment.footerView.setOnClickListener(new NearMeLoadMoreClickListener(this));
	}
	
}
