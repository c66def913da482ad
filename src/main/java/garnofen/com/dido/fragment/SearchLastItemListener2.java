/*
 * When the last search result comes into view, shows the load-more footer with its text and with
 * the spinner hidden. It then installs a listener that fetches the next page on a tap.
 */
package garnofen.com.dido.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchLastItemListener2 implements PullToRefreshBase.OnLastItemVisibleListener {

	final QuestionSearchFragment fragment;
	
	SearchLastItemListener2(QuestionSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		fragment.loadMoreText.setVisibility(View.VISIBLE);
		fragment.loadMoreFooter.setVisibility(View.VISIBLE);
		fragment.loadMoreProgress.setVisibility(View.INVISIBLE);
		// A fresh listener replaces the previous one each time the last row shows.
		fragment.loadMoreFooter.setOnClickListener(new SearchLoadMoreClickListener(this));
	}
	
}
