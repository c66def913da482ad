/*
 * Closes the dialog it is attached to by dismissing it; the stored activity is not used.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final QuestionMakeActivity activity;

    DismissDialogListener2(QuestionMakeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
