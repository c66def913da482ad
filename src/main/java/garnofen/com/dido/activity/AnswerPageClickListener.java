/*
 * Loads the next page on a click: it adds one to the shared pageNumber first, then passes the new
 * value to AnswerListLoadTask.
 */
package garnofen.com.dido.activity;

import android.view.View;

class AnswerPageClickListener implements View.OnClickListener {

	final AnswerLastItemListener session;

	AnswerPageClickListener(AnswerLastItemListener t) {
		this.session = t;
	}

	@Override
	public void onClick(View v) {
		new AnswerListLoadTask(session.activity).execute(++session.activity.pageNumber);
	}
}
