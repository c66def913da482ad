/*
 * When the most-answered list reaches its last item, shows the load-more footer with an idle
 * progress bar. A tap fetches the next page through QuestionMostAnswerLoadMoreListener.
 */
package garnofen.com.dido.fragment;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class QuestionMostAnswerLastItemListener implements  PullToRefreshBase.OnLastItemVisibleListener{
    final QuestionMostAnswerFragment fragment;

    QuestionMostAnswerLastItemListener(QuestionMostAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        fragment.loadMoreText.setVisibility(View.VISIBLE);
        fragment.footerView.setVisibility(View.VISIBLE);
        fragment.progressBar.setVisibility(View.INVISIBLE);
        // Each time the end is reached, a new listener replaces the previous one.
        fragment.footerView.setOnClickListener(new QuestionMostAnswerLoadMoreListener(this));
    }
}
