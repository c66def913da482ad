/*
 * When the last row of the unanswered list comes into view, shows the load-more footer with its
 * text and with the spinner hidden. It then attaches a listener that fetches the next page.
 */
package garnofen.com.dido.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NotAnswerLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final QuestionNotAnswerFragment fragment;
	
	NotAnswerLastItemListener(QuestionNotAnswerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		fragment.loadMoreText.setVisibility(View.VISIBLE);
		fragment.footerView.setVisibility(View.VISIBLE);
		fragment.progressBar.setVisibility(View.INVISIBLE);
		// A fresh listener is set each time the last row shows, replacing the previous one.
		fragment.footerView.setOnClickListener(new NotAnswerLoadMoreClickListener(this));
	}
	
}
