/*
 * A footer tap raises the activity's page counter first and then loads that page: a counter of 2
 * fetches page 3.
 */
package garnofen.com.dido.activity;

import android.view.View;

class QuestionLoadMoreListener implements View.OnClickListener {
	final QuestionLastItemListener owner;
	QuestionLoadMoreListener(QuestionLastItemListener owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		new LoadQuestionsTask2(owner.activity).execute(++owner.activity.page);
	}
}
