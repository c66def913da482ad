/*
 * Requests a password reset for a user in the background while a non-cancelable progress dialog is
 * shown, then hides that dialog and shows the success or failure message from string resources as
 * a toast.
 */
package garnofen.com.dido.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class SendPasswordTask extends AsyncTask<Void, Integer, Boolean> {

	final SendPasswordDialogFragment fragment;
	private final User user;
	
	SendPasswordTask(SendPasswordDialogFragment fragment, User user) {
		this.fragment = fragment;
		this.user = user;
	}
	
	protected Boolean sendPassword(Void... params) {
		return UserApi.requestPasswordReset(user);
	}
    
	@SuppressLint("InlinedApi")
	protected void showResult(Boolean result) {
		if(fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		// The Boolean from UserApi is unboxed here, so true gives the success toast and false
		// gives the failure toast.
		if(result) {
			AppUtils.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.send_pass_success));
		} else {
			AppUtils.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.send_pass_fail));
		}
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		
		return sendPassword(params);
	}
	
	@Override
	protected void onPostExecute(Boolean results) {
		
		showResult(results);
	}

	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		fragment.progressDialog.setMessage("Xử lí...");
		// Back-press and outside-touch cancelling are both turned off, so the user has to wait
		// until the request finishes.
		fragment.progressDialog.setCancelable(false);
		fragment.progressDialog.setCanceledOnTouchOutside(false);
		fragment.progressDialog.show();
	}

}
