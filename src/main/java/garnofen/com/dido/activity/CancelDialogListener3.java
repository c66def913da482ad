/*
 * Closes the dialog it is attached to by cancelling it, and does nothing else.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

class CancelDialogListener3 implements DialogInterface.OnClickListener {
    final ReviewListActivity activity;

    CancelDialogListener3(ReviewListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
