/*
 * When the picker dialog is cancelled, deletes the content entry at the activity's imageUri and
 * clears the field so it is not used again.
 */
package garnofen.com.dido.caching;

import android.content.DialogInterface;

class PickerCancelListener implements DialogInterface.OnCancelListener {
	final ImagePickerActivity activity;

	PickerCancelListener(final ImagePickerActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		if (activity.imageUri != null) {
			activity.getContentResolver().delete(activity.imageUri, null, null);
			activity.imageUri = null;
		}
	}
}
