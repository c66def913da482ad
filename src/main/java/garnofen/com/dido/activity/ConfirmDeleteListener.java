package garnofen.com.dido.activity;

import android.content.DialogInterface;

import garnofen.com.dido.entities.Question;

/**
 * Positive button of the delete-question dialog. It passes the question to the activity's
 * deleteQuestion, reached through the menu listener.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final QuestionMenuListener menuListener;
    private final Question question;
    ConfirmDeleteListener(QuestionMenuListener menuListener, Question question) {
        this.menuListener = menuListener;
        this.question = question;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        menuListener.activity.deleteQuestion(question);
    }
}
