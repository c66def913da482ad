/*
 * Opens a full-screen profile dialog for the author of the given question, passing the author's id
 * under the "user_id" argument key. The dialog is not cancelable. The question must carry a user,
 * because its id is read at click time rather than when the listener is built.
 */
package garnofen.com.dido.activity;

import android.os.Bundle;
import android.view.View;

import garnofen.com.dido.entities.Question;
import garnofen.com.dido.fragment.UserOtherProfileDialogFragment;

class ShowUserProfileListener implements View.OnClickListener {
    final AnswerActivity activity;
    private final Question question;
    ShowUserProfileListener(AnswerActivity activity, Question question) {
        this.activity = activity;
        this.question = question;
    }
    @Override
    public void onClick(View v) {
        UserOtherProfileDialogFragment dialog = new UserOtherProfileDialogFragment();
        dialog.setCancelable(false);
        Bundle args = new Bundle();
        args.putLong("user_id", question.getUser().getUserId());
        dialog.setArguments(args);
        dialog.setStyle(0, android.R.style.Theme_Black_NoTitleBar);
        dialog.show(activity.getSupportFragmentManager(), null);
    }
}
