/*
 * On a footer tap, increments the fragment's page counter before reading it and starts a
 * NotAnswerLoadTask for that page of unanswered questions.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class NotAnswerLoadMoreClickListener implements View.OnClickListener {

	final NotAnswerLastItemListener parent;
	
	NotAnswerLoadMoreClickListener(NotAnswerLastItemListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		new NotAnswerLoadTask(parent.fragment).execute(++parent.fragment.page);
	}
	
}
