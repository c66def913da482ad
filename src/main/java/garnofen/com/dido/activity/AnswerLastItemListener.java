package garnofen.com.dido.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AnswerLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final AnswerActivity activity;

    AnswerLastItemListener(AnswerActivity activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
        this.activity.loadMoreText.setVisibility(0);
        this.activity.footerView.setVisibility(0);
        this.activity.loadingBar.setVisibility(4);
        this.activity.footerView.setOnClickListener(new AnswerPageClickListener(this));
    }
}
