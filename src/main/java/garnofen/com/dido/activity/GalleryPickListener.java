package garnofen.com.dido.activity;

import android.content.DialogInterface;
import android.content.Intent;

import garnofen.com.dido.caching.ImagePickerActivity;

class GalleryPickListener implements
		DialogInterface.OnClickListener {

	final UserSettingsActivity activity;

	GalleryPickListener(UserSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	
		Intent intent = new Intent(activity, ImagePickerActivity.class);
		// Opens the picker with type 1 in crop mode.
		intent.putExtra("EXTRA_TYPE_PICKER", 1);
		intent.putExtra("mode", ImagePickerActivity.Mode.CROP);
		// Request code 1101 lets the activity tell this result apart from the camera pick, which
		// uses 1100.
		activity.startActivityForResult(intent, 1101);
	}

}
