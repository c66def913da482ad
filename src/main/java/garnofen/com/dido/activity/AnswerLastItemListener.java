/*
 * When the answer list's last item becomes visible, shows the load-more text and footer and hides
 * the footer spinner, so the footer can be tapped to load more.
 */
package garnofen.com.dido.activity;

import android.view.View;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnswerLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final AnswerActivity activity;

    AnswerLastItemListener(AnswerActivity activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
        this.activity.tvLoadMore.setVisibility(View.VISIBLE);
        this.activity.footer.setVisibility(View.VISIBLE);
        this.activity.loading_progress1.setVisibility(View.INVISIBLE);
        // A new listener is attached on each call and replaces the one before; it receives this
        // object so it can reach the activity.
        this.activity.footer.setOnClickListener(new AnswerPageClickListener(this));
    }
}
