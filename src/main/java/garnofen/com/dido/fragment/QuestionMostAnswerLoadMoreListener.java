/*
 * On a footer tap, advances fragment.page and runs MostAnsweredLoadTask for it. For example, page
 * 2 becomes 3 and page 3 is loaded.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class QuestionMostAnswerLoadMoreListener implements View.OnClickListener {
    final QuestionMostAnswerLastItemListener parent;

    QuestionMostAnswerLoadMoreListener(QuestionMostAnswerLastItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        new MostAnsweredLoadTask(parent.fragment).execute(++parent.fragment.page);
    }
}
