/*
 * Click handler bound to one question; a click opens it on the home activity by passing its
 * question id to openQuestion.
 */
package garnofen.com.dido.activity;

import android.view.View;

import garnofen.com.dido.entities.Question;

class HomeQuestionClickListener implements View.OnClickListener {
	HomeQuestionClickListener(HomeActivity homeActivity, Question question) {
		activity = homeActivity;
		this.question = question;
	}

	@Override
	public void onClick(View v) {
		activity.openQuestion(question.getQuestionId());

	}
	final HomeActivity activity;
	private final Question question;
}
