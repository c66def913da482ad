/*
 * Opens AnswerActivity for the tapped search result, putting its question id directly into the
 * intent extras under "question_id".
 */
package garnofen.com.dido.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.activity.AnswerActivity;
import garnofen.com.dido.entities.Question;

class SearchItemClickListener2 implements AdapterView.OnItemClickListener {

	final QuestionSearchFragment fragment;
	
	SearchItemClickListener2(QuestionSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the list view's adapter to hold only Question items; position is
		// resolved against that adapter, not the parent argument.
		Question res = (Question) fragment.listView.getAdapter().getItem(position);
		Intent answerQuestion = new Intent(fragment.getActivity(), AnswerActivity.class);
		answerQuestion.putExtra("question_id", res.getQuestionId());
		fragment.startActivity(answerQuestion);
	}
	
}
