/*
 * Passes the answer author's id to the adapter's listener, with isConfirm true, when the avatar is
 * tapped.
 */
package garnofen.com.dido.adapter;

import android.view.View;

import garnofen.com.dido.entities.Answer;

class AnswerAvatarClickListener implements View.OnClickListener {
    private final Answer answer;
    final AnswerAdapter owner;

    AnswerAvatarClickListener(AnswerAdapter owner, Answer answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {

        owner.listener.viewAnswerUser(true,answer.getUser().getUserId());
    }
}
