/*
 * Click handler bound to one question; a click passes that question to the answer activity's
 * closeQuestion method.
 */
package garnofen.com.dido.activity;

import android.view.View;

import garnofen.com.dido.entities.Question;

class AnswerDeleteClickListener implements View.OnClickListener {
	final AnswerActivity activity;
	private final Question q;

	AnswerDeleteClickListener(AnswerActivity answerActivity, Question question) {
		this.activity = answerActivity;
		this.q = question;
	}

	@Override
	public void onClick(View v) {
		activity.closeQuestion(q);
	}
}
