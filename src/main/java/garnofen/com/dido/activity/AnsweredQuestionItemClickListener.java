/*
 * Handles taps on the answered-questions list by starting AnswerActivity for the tapped question.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.Question;

class AnsweredQuestionItemClickListener implements
		AdapterView.OnItemClickListener {
	final UserQuestionAnsweredActivity activity;
	AnsweredQuestionItemClickListener(UserQuestionAnsweredActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter item at the tapped position is cast to Question. Its id is passed to the
		// next screen under the "question_id" extra.
		final Question question = (Question) activity.listView.getAdapter()
				.getItem(position);
		final Intent intent = new Intent(activity, AnswerActivity.class);
		intent.putExtra("question_id", question.getQuestionId());
		activity.startActivity(intent);
	}
}
