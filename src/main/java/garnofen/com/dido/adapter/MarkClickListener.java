/*
 * Runs when the question's author taps an answer's choose label. It flags the question as
 * answered, starts MarkAnswerTask, notifies the listener and redraws the list.
 */
package garnofen.com.dido.adapter;

import android.view.View;

import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.utility.AppUtils;

class MarkClickListener implements View.OnClickListener {
    private final Answer answer;
    final AnswerAdapter owner;

    MarkClickListener(AnswerAdapter owner, Answer answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void onClick(View arg0) {
        if (AppUtils.isCurrentUser(owner.questionUser, owner.context))
        {
            // The flag is set before the request completes, so the redraw hides the choose label
            // on unmarked answers even if the request later fails.
            owner.question.setAnswer(true);
            owner.markAnswer(answer);
            owner.listener.onAnswerMarked();
            owner.notifyDataSetChanged();
        }
    }
}
