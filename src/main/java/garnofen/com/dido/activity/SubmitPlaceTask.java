/*
 * Sends a suggested place to PlaceService with the session's user id and auth token, while a
 * progress dialog blocks the screen. On a true result it shows a success toast and closes
 * AddPlaceActivity.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppUtils;

class SubmitPlaceTask extends AsyncTask<Place, Void, Boolean> {

    final AddPlaceActivity addPlaceActivity;

    SubmitPlaceTask(AddPlaceActivity activity) {
        addPlaceActivity = activity;
    }

    @Override
    protected Boolean doInBackground(Place... params) {
        return submitInBackground(params);
    }

    protected Boolean submitInBackground(Place... params) {
        // Only the first argument passed to execute is sent, so execute must be given at least one
        // Place.
        return garnofen.com.dido.api.PlaceService.suggestPlace(params[0],
                addPlaceActivity.session.getUserId(), addPlaceActivity.session.getAuthToken());
    }

    @Override
    protected void onPostExecute(Boolean result) {
        handleSubmitResult(result);
    }

    protected void handleSubmitResult(Boolean result) {
        super.onPostExecute(result);
        // The dialog is dismissed before the result is checked. A false result leaves the activity
        // open with no message.
        if (addPlaceActivity.progressDialog != null
                && addPlaceActivity.progressDialog.isShowing()) {
            addPlaceActivity.progressDialog.dismiss();
        }
        if (result) {
            AppUtils.showToast(addPlaceActivity.getApplicationContext(),
                    "Gửi dữ liệu địa điểm thành công.");
            addPlaceActivity.finish();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // progressDialog is used here without a null check. It is made non-cancelable so a back
        // press or an outside touch cannot close it while the request runs.
        addPlaceActivity.progressDialog.setMessage("Đang gửi dữ liệu...");
        addPlaceActivity.progressDialog.setCancelable(false);
        addPlaceActivity.progressDialog.setCanceledOnTouchOutside(false);
        addPlaceActivity.progressDialog.show();
    }
}
