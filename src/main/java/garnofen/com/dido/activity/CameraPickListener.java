package garnofen.com.dido.activity;

import android.content.DialogInterface;
import android.content.Intent;

import garnofen.com.dido.caching.ImagePickerActivity;

class CameraPickListener implements
		DialogInterface.OnClickListener {

	final UserSettingsActivity activity;

	CameraPickListener(UserSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(activity, ImagePickerActivity.class);
		// Opens the picker with type 2 in crop mode.
		intent.putExtra("EXTRA_TYPE_PICKER", 2);
		intent.putExtra("mode", ImagePickerActivity.Mode.CROP);
		// Request code 1100 lets the activity tell this result apart from the gallery pick, which
		// uses 1101.
		activity.startActivityForResult(intent, 1100);

	}

}
