package garnofen.com.dido.fragment;

import android.view.View;

class QuestionMiningLoadMoreListener implements View.OnClickListener {
    final QuestionMiningLastItemListener parent;

    QuestionMiningLoadMoreListener(QuestionMiningLastItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (parent.fragment.question != null)
        {
            // Later pages use getPagingSearchFilter, not getSearchFilter. The page advances only
            // when a question is set.
            parent.fragment.loadQuestions(parent.fragment.question, ++parent.fragment.page, parent.fragment.session.getPagingSearchFilter(), parent.fragment.searchText,parent.fragment.session.getAccessToken(),parent.fragment.session.getUserId());
        }

    }
}
