/*
 * Opens AnswerActivity for the question in the tapped row of the nearby-questions list.
 */
package garnofen.com.dido.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.activity.AnswerActivity;
import garnofen.com.dido.entities.Question;

class QuestionNearMeItemClickListener implements AdapterView.OnItemClickListener {

	final QuestionNearMeFragment fragment;
	
	QuestionNearMeItemClickListener(QuestionNearMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Assumes the adapter's item at this position is a Question; the adapter is read on each
		// tap, so questions appended by later pages resolve too.
		Question selectedQuestion = (Question) fragment.listView.getAdapter().getItem(position);
		Long selectedId = selectedQuestion.getQuestionId();
		Intent goToSingleQuestion = new Intent(fragment.getActivity(), AnswerActivity.class);
		Bundle b = new Bundle();
		// The receiving screen reads the id under the "question_id" key.
		b.putSerializable("question_id", selectedId);
		goToSingleQuestion.putExtras(b); //Put your id to your next Intent
		fragment.startActivity(goToSingleQuestion);
	}
	
}
