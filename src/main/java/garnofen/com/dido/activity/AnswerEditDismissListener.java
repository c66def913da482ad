/*
 * Dialog button handler for the answer-edit screen that closes the dialog it was pressed in,
 * whatever button index is passed.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

class AnswerEditDismissListener implements DialogInterface.OnClickListener {
	AnswerEditDismissListener(AnswerEditActivity answerEditActivity) {
		activity = answerEditActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final AnswerEditActivity activity;
}
