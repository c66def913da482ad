/*
 * Click handler bound to one question; a click forwards that question to the answer activity's
 * likeQuestion.
 */
package garnofen.com.dido.activity;

import android.view.View;

import garnofen.com.dido.entities.Question;

class AnswerClickListener implements View.OnClickListener {
	final AnswerActivity activity;
	/**
	 * Fixed at construction, so each listener instance serves a single question.
	 */
	private final Question q;

	AnswerClickListener(AnswerActivity answerActivity, Question question) {
		this.activity = answerActivity;
		this.q = question;
	}

	@Override
	public void onClick(View v) {
		activity.likeQuestion(q);
	}

}
