/*
 * Background check-in at activity.placeId. onPreExecute shows a non-cancelable progress dialog;
 * doInBackground sends the contentEdit text, imagePaths, userName and userId through
 * PlaceService.checkIn; onPostExecute passes the Boolean to onCheckinResult on the UI thread.
 * Success sets RESULT_OK, shares a message when a place is known, toasts and finishes; failure
 * only toasts. The dialog is dismissed in both cases.
 */
package garnofen.com.dido.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.utility.AppUtils;

class CheckinTask extends AsyncTask<Void, Void, Boolean> {
	CheckinTask(CheckinActivity checkinActivity) {
		activity = checkinActivity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return checkin(params);
	}

	protected Boolean checkin(Void... params) {
		// The text of contentEdit is read here, on the background thread, when the request is
		// built.
		return PlaceService.checkIn(activity.placeId, activity.contentEdit.getText()
				.toString(), activity.imagePaths, activity.userName, activity.userId);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onCheckinResult(result);
	}

	protected void onCheckinResult(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			Intent data = new Intent();
			// RESULT_OK with an empty Intent tells the calling activity the check-in succeeded; it
			// carries no extras.
			activity.setResult(Activity.RESULT_OK, data);
			final String CHECKIN_MESSAGE = " v\u01b0\u0300a check-in ta\u0323i \u0111i\u0323a \u0111i\u00ea\u0309m \"";
			// With a null place the share is skipped, but the success toast and finish still run.
			if (activity.place != null) {
				String fbMessage = activity.session.getFirstName()
						+ CHECKIN_MESSAGE + activity.place.getPlaceName().toUpperCase()
						+ "\" trong \u01b0\u0301ng du\u0323ng DiDo #DiDo";
				activity.shareToFacebook(fbMessage);
			}
			AppUtils.showToast(activity.getApplicationContext(),
					"Checkin thành công.");
			activity.finish();
		} else {
			AppUtils.showToast(activity.getApplicationContext(),
					"Checkin thất bại. Kiểm tra kết nối và thử lại.");
		}
		// Dismissal follows both branches; the checks skip it when the dialog is absent or already
		// hidden.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.setMessage("Check-in...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();

	}
	final CheckinActivity activity;
}
