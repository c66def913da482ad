package garnofen.com.dido.activity;

import android.view.View;

import garnofen.com.dido.entities.Question;

/**
 * A click calls the activity's unlikeQuestion for the bound question.
 */
class AnswerEditClickListener implements View.OnClickListener {
	final AnswerActivity activity;
	private final Question q;

	AnswerEditClickListener(AnswerActivity answerActivity, Question question) {
		this.activity = answerActivity;
		this.q = question;
	}

	@Override
	public void onClick(View v) {
		activity.unlikeQuestion(q);

	}
}
