/*
 * On a footer tap, raises the activity's page counter and then loads that page, so a counter of 1
 * fetches page 2.
 */
package garnofen.com.dido.activity;

import android.view.View;

class AnsweredQuestionLoadMoreListener implements
		View.OnClickListener {
	final AnsweredQuestionLastItemListener owner;

	AnsweredQuestionLoadMoreListener(
			AnsweredQuestionLastItemListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new LoadAnsweredQuestionsTask(owner.activity)
				.execute(++owner.activity.page);
	}
}
