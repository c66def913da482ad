/*
 * Closes a progress dialog when run, but only when the dialog exists and is still on screen.
 */
package garnofen.com.dido.utility;

import android.app.ProgressDialog;

class DismissDialogRunnable implements Runnable {
	final PhotoUploadCallback parent;
	private final ProgressDialog dialog;

	DismissDialogRunnable(PhotoUploadCallback parent, ProgressDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
