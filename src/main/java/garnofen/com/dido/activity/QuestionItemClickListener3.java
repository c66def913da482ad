/*
 * Handles taps on the list of questions the user made by opening AnswerActivity for the tapped
 * question.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.Question;

class QuestionItemClickListener3 implements AdapterView.OnItemClickListener {
	final UserQuestionActivity activity;
	QuestionItemClickListener3(UserQuestionActivity activity) { 
		this.activity = activity; 
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter item at the tapped position is cast to Question. Its id is sent under the
		// "question_id" extra.
		final Question question = (Question) activity.listView.getAdapter().getItem(position);
		final Intent questionIntent = new Intent(activity, AnswerActivity.class);
		questionIntent.putExtra("question_id", question.getQuestionId());
		activity.startActivity(questionIntent);
	}
}
