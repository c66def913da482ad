/*
 * Opens AnswerActivity for the question tapped in QuestionMiningFragment's resultList.
 */
package garnofen.com.dido.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.activity.AnswerActivity;
import garnofen.com.dido.entities.Question;

class QuestionMiningItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionMiningFragment fragment;

    QuestionMiningItemClickListener(QuestionMiningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Question question = (Question) fragment.resultList.getAdapter().getItem(position);
        Intent intent = new Intent(fragment.getActivity(), AnswerActivity.class);
        // The id goes directly into the intent with putExtra under "question_id", without a
        // separate Bundle. Its extra type follows what getQuestionId returns.
        intent.putExtra("question_id", question.getQuestionId());
        fragment.startActivity(intent);
    }
}
