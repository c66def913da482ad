/*
 * Cancels the dialog whose button was pressed; the stored activity plays no part in the click.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

	final UserPlaceReviewsActivity activity;

	DialogCancelListener(UserPlaceReviewsActivity view) {
		this.activity = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
