/*
 * Handles a tap on an answer's vote label. It starts VoteAnswerTask and notifies the listener. It
 * then greys out and disables the label at once, so it takes no further taps while the request
 * runs.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Answer;

class VoteClickListener2 implements View.OnClickListener {
    private final Answer answer;
    final AnswerAdapter owner;

    VoteClickListener2(AnswerAdapter owner, Answer answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void onClick(View arg0) {
        owner.voteAnswer(answer);
        owner.listener.onAnswerVoted();
        arg0.setEnabled(false);
        ((TextView) arg0).setTextColor(owner.context.getResources().getColor(R.color.gray2));
    }
}
