/*
 * Closes the dialog that was clicked; the activity it holds is stored but not used by onClick.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AnswerActivity activity;
    CancelClickListener(AnswerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
