/*
 * Holds one question and, when clicked, opens it by id through HomeActivity.openQuestion. Its
 * behaviour matches QuestionClickListener.
 */
package garnofen.com.dido.activity;

import android.view.View;

import garnofen.com.dido.entities.Question;

class QuestionItemClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;
    private final Question question;

    QuestionItemClickListener(HomeActivity activity, Question q) {
        homeActivity = activity;
        question = q;
    }

    @Override
    public void onClick(View v) {
        homeActivity.openQuestion(question.getQuestionId());
    }
}
