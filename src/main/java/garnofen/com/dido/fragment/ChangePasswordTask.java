/*
 * Updates a user's account off the main thread behind a non-cancellable progress dialog owned by
 * the dialog fragment. When it finishes, it shows a success or failure toast, hides the keyboard
 * and closes the fragment. onPreExecute shows the dialog, doInBackground passes the user to
 * UserApi.updateAccount, and onPostExecute hands the Boolean to onResetFinished.
 */
package garnofen.com.dido.fragment;

import static garnofen.com.dido.utility.AppUtils.hideKeyboard;
import static garnofen.com.dido.utility.AppUtils.showToast;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;

class ChangePasswordTask extends AsyncTask<Void, Void, Boolean> {

	final ChangePasswordDialogFragment fragment;
	private final User user;
	
	ChangePasswordTask(
			 ChangePasswordDialogFragment fragment,
			User user
			) {
		this.fragment = fragment;
		this.user = user;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return resetPassword(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		onResetFinished(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.progressDialog.setMessage("Xử lí...");
		// Both cancel flags are off, so back presses and outside taps cannot close the dialog
		// before the result arrives.
		fragment.progressDialog.setCancelable(false);
		fragment.progressDialog.setCanceledOnTouchOutside(false);
		fragment.progressDialog.show();
	}
	
	protected Boolean resetPassword(Void[] params) {
		return UserApi.updateAccount(user);
	}
	
	@SuppressLint("InlinedApi")
	protected void onResetFinished(Boolean result) {
		
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		
		// The Boolean is unboxed here, so the update call must return non-null.
		if (result) {
			showToast(fragment.getActivity(),
					fragment.getActivity().getString(R.string.reset_pass_success));
		} else {
			showToast(fragment.getActivity(),
					fragment.getActivity().getString(R.string.reset_pass_fail));
		}
		// The keyboard is hidden against the confirm-password field before the fragment is
		// dismissed.
		hideKeyboard(fragment.getActivity(), fragment.confirmPasswordEdit);
		
		fragment.dismiss();
	}
	
	
}
