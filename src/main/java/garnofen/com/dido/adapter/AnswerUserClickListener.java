/*
 * Passes the answer author's id to the adapter's listener when the name is tapped, the same call
 * the avatar listener makes.
 */
package garnofen.com.dido.adapter;

import android.view.View;

import garnofen.com.dido.entities.Answer;

class AnswerUserClickListener implements View.OnClickListener {
    private final Answer answer;
    final AnswerAdapter owner;

    AnswerUserClickListener(AnswerAdapter owner, Answer answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        owner.listener.viewAnswerUser(true, answer.getUser().getUserId());
    }
}
