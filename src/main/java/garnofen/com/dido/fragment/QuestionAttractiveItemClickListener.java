/*
 * Opens AnswerActivity for the tapped question in QuestionAttractiveFragment's list, passing its
 * id under the "question_id" key.
 */
package garnofen.com.dido.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.activity.AnswerActivity;
import garnofen.com.dido.entities.Question;

class QuestionAttractiveItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionAttractiveFragment fragment;

    QuestionAttractiveItemClickListener(QuestionAttractiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The question is taken from the list's adapter at the tapped position.
        Long questionId = ((Question) fragment.listView.getAdapter().getItem(position)).getQuestionId();
        Intent intent = new Intent(fragment.getActivity(), AnswerActivity.class);
        Bundle bundle = new Bundle();
        // The id is a boxed Long, stored through putSerializable in a Bundle that becomes the
        // intent extras.
        bundle.putSerializable("question_id", questionId);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
