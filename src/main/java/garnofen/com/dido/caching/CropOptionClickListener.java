/*
 * Dialog click handler for choosing a crop app: the clicked index picks a CropOption from the
 * list, and that option's intent is launched for a result.
 */
package garnofen.com.dido.caching;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

class CropOptionClickListener implements DialogInterface.OnClickListener {
	final ImagePickerActivity activity;
	private final ArrayList options;

	CropOptionClickListener(final ImagePickerActivity activity, final ArrayList options) {
		this.activity = activity;
		this.options = options;
	}

	public void onClick(DialogInterface dialog, int item) {
		Intent intent = ((CropOption) options.get(item)).appIntent;
		// The activity receives this result under request code 3.
		activity.startActivityForResult(intent, 3);
	}
}
