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
            // Later pages keep the stored question order. The page advances only
            // when a question is set.
            parent.fragment.loadQuestions(parent.fragment.question, ++parent.fragment.page, parent.fragment.session.getQuestionOrderBy(), parent.fragment.searchText,parent.fragment.session.getAuthToken(),parent.fragment.session.getUserId());
        }

    }
}
