/*
 * On a footer tap, advances fragment.page and runs QuestionAttractiveTask for it. For example,
 * page 1 becomes 2 and page 2 is loaded.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class QuestionAttractiveLoadMoreListener implements View.OnClickListener{
    final QuestionAttractiveLastItemListener parent;

    QuestionAttractiveLoadMoreListener(QuestionAttractiveLastItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        new QuestionAttractiveTask(parent.fragment).execute(++parent.fragment.page);
    }
}
