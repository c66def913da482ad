/*
 * Sends an edited user profile to the server behind a progress dialog that cannot be cancelled. If
 * a user comes back, it is saved locally and a success toast is shown; otherwise a failure toast
 * appears. The keyboard for the phone field is hidden in both cases.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.utility.AppUtils;

class UpdateProfileTask extends AsyncTask<Void, Void, User> {
	final UserProfileActivity activity;
	private final User user;

	UpdateProfileTask(UserProfileActivity activity, User user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The activity's progressDialog is used here without a check, so it must exist before
		// execute is called.
		activity.progressDialog.setMessage("Xử lí...");
		activity.progressDialog.setCancelable(false);
		// The dialog cannot be closed by back or by an outside touch, so it stays up until
		// onPostExecute dismisses it.
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();
	}

	@Override
	protected User doInBackground(Void... params) {
		return UserApi.updateProfile(user);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onPostExecute(User result) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		// A null user means the update failed. A non-null one is the returned user, and that
		// returned object is what gets saved, not the input.
		if (result != null) {
			// user changes profile success
			activity.userUtils.saveUser(result);
			AppUtils.showToast(activity.getApplicationContext(), activity.
					getApplicationContext().getString(R.string.update_profile_success));
		} else {
			// show toast that user changed error
			AppUtils.showToast(activity.getApplicationContext(), activity.
					getApplicationContext().getString(R.string.update_profile_fail));
		}
		// make keyboards disappear
		AppUtils.hideKeyboard(activity.getApplicationContext(), activity.phoneField);
	}
}
