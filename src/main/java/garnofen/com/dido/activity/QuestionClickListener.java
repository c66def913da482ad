/*
 * Holds one question and, when clicked, asks HomeActivity.openQuestion to open it by its id.
 * QuestionItemClickListener does exactly the same.
 */
package garnofen.com.dido.activity;

import android.view.View;

import garnofen.com.dido.entities.Question;

class QuestionClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    private final Question question;

    QuestionClickListener(HomeActivity activity, Question q) {
        homeActivity = activity;
        question = q;
    }

    @Override
    public void onClick(View v) {
        homeActivity.openQuestion(question.getQuestionId());
    }
}
