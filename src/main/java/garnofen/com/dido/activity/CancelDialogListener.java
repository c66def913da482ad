/*
 * Closes the dialog that was clicked; the menu listener it holds is stored but not used by
 * onClick.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final QuestionMenuListener menuListener;
    CancelDialogListener(QuestionMenuListener menuListener) {
        this.menuListener = menuListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
