/*
 * Dialog button listener that only cancels the dialog it is attached to; onClick does not use the
 * stored activity.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

class CancelDialogListener2 implements DialogInterface.OnClickListener {
	
	final PlaceDetailActivity activity;

	CancelDialogListener2(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
