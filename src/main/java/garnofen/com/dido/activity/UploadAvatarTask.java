/*
 * Uploads the image at the activity's avatar path behind a progress dialog that cannot be
 * cancelled. On success it records the path as the user's avatar and shows it in the avatar view.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.utility.AppUtils;

import java.io.File;

class UploadAvatarTask extends AsyncTask<Void, Void, Boolean> {

	final UserSettingsActivity activity;

	UploadAvatarTask(UserSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.setMessage("Uploading...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		// An empty path skips the network call and counts as failure.
		if (activity.avatarPath.isEmpty()) {
			return false;
		}

		return UserApi.uploadAvatar(new File(activity.avatarPath),
				activity);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// A failure leaves the stored avatar and the image view unchanged, and no message is
		// shown.
		if (result) {
			// The local path, not anything the server sent back, becomes the saved avatar and the
			// source of the displayed image.
			activity.userUtils.setAvatar(activity.avatarPath);
			AppUtils.loadSmallImage(activity.avatarImage,
					activity, activity.avatarPath);
		}
	}

}
