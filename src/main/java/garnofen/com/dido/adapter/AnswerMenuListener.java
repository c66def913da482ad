/*
 * Handles a choice from an answer row's popup menu, using the item ids AnswerAdapter assigns. Id 1
 * reports the answer and id 3 asks the listener to delete it. Id 2 opens AnswerEditActivity with
 * the answer as a serializable "answer" extra.
 */
package garnofen.com.dido.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import garnofen.com.dido.activity.AnswerEditActivity;
import garnofen.com.dido.entities.Answer;

class AnswerMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final Answer answer;
    final AnswerAdapter owner;

    AnswerMenuListener(AnswerAdapter owner, Answer answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case 1:
                owner.listener.reportAnswer(true, answer.getAnswerId());
                break;
            case 2:
                Intent intent = new Intent(owner.context, AnswerEditActivity.class);
                // The new-task flag is needed because the adapter's context may not be an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle args = new Bundle();
                args.putSerializable("answer", answer);
                intent.putExtras(args);
                owner.context.startActivity(intent);
                break;
            case 3:
                owner.listener.deleteAnswer(true,answer);
                break;
        }
        // Returning false reports the click as not consumed; any other id falls through without
        // effect.
        return false;
    }
}
