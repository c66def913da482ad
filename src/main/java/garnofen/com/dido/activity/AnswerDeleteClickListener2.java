/*
 * Dialog button listener that asks the owning AnswerActivity to remove the one Answer given at
 * construction, whichever button was pressed.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

import garnofen.com.dido.entities.Answer;

class AnswerDeleteClickListener2 implements DialogInterface.OnClickListener {
	private final Answer ans;
	final AnswerActivity activity;

	AnswerDeleteClickListener2(AnswerActivity activity, Answer ans) {
		this.activity = activity;
		this.ans = ans;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeAnswer(ans);
	}
}
