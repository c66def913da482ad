/*
 * Dialog button handler that only dismisses its dialog; the stored activity is never read.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final QuestionEditActivity activity;

    DismissDialogListener(QuestionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
