package garnofen.com.dido.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnswerLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final AnswerActivity activity;

    AnswerLastItemListener(AnswerActivity activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
        this.activity.tvLoadMore.setVisibility(0);
        this.activity.footer.setVisibility(0);
        this.activity.loading_progress1.setVisibility(4);
        this.activity.footer.setOnClickListener(new AnswerPageClickListener(this));
    }
}
