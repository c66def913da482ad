/*
 * Dialog button handler for the answer-make screen that closes the dialog it was pressed in,
 * whatever button index is passed.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

class AnswerMakeDismissListener implements DialogInterface.OnClickListener {
	AnswerMakeDismissListener(AnswerMakeActivity answerMakeActivity) {
		activity = answerMakeActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final AnswerMakeActivity activity;
}
