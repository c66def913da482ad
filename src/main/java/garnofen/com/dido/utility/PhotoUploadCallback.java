/*
 * Finishes a photo upload: stores a link parsed from the response connection as the entity's
 * picture URL, and shows either the error message or "shared" in the progress dialog.
 */
package garnofen.com.dido.utility;

import android.app.ProgressDialog;
import android.os.Handler;

import com.facebook.Request;
import com.facebook.Response;

import garnofen.com.dido.entities.FacebookEntity;

class PhotoUploadCallback implements Request.Callback {
	final FacebookHelper helper;
	private final FacebookEntity entity;
	private final ProgressDialog dialog;

	PhotoUploadCallback(FacebookHelper helper, FacebookEntity entity,
			ProgressDialog dialog) {
		this.helper = helper;
		this.entity = entity;
		this.dialog = dialog;
	}

	@Override
	public void onCompleted(final Response response) {
		if (response.getConnection() != null) {
			entity.setUrlPicture(helper.parseLinkParam(response.getConnection()
					.toString()));
		}
		if (response.getError() != null) {
			dialog.setMessage(response.getError().getErrorMessage());
		} else {
			dialog.setMessage("shared");
		}
		// new Handler() binds to the calling thread's Looper; the dialog is dismissed 1000 ms
		// later through DismissDialogRunnable.
		final Handler handler = new Handler();
		final Runnable runnable = new DismissDialogRunnable(this, dialog);
		handler.postDelayed(runnable, 1000);
	}
}
