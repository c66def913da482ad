/*
 * Fetches another user's profile by id and fills the profile dialog with it. onPreExecute shows a
 * non-cancelable progress dialog and disables the close and report controls; doInBackground calls
 * UserApi through loadUser; onPostExecute passes the result to showUser, which hides the progress
 * dialog, fills each view that exists and re-enables the controls.
 */
package garnofen.com.dido.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class LoadUserTask extends AsyncTask<Void, Integer, User> {

	final UserOtherProfileDialogFragment fragment;
	private final long userId;
	
	LoadUserTask(UserOtherProfileDialogFragment fragment, long userId) {
		this.fragment = fragment;
		this.userId = userId;
	}
	
	protected User loadUser(Void... params) {
		return garnofen.com.dido.api.UserApi.fetchUser(userId);
	}
    
	@SuppressLint("InlinedApi")
	protected void showUser(User user) {
		if(fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
		// With a null user the views are left as they were and report stays disabled, but close is
		// still re-enabled so the dialog can be left.
		if(user != null) {
			// getActivity() is checked because the image loader needs a context, and it returns
			// null once the fragment has been detached.
			if(fragment.avatar != null && fragment.getActivity() != null) {
				AppUtils.loadSmallImage(fragment.avatar, fragment.getActivity(), user.getAvatar());
			}
			if(fragment.emailText != null) {
				fragment.emailText.setText(user.getEmail());
			}
			if(fragment.pointText != null) {
				fragment.pointText.setText(String.valueOf(user.getPoints()));
			}
			if(fragment.genderText != null) {
				fragment.genderText.setText(AppUtils.getGenderName(user.getGender()));
			}
			if(fragment.firstNameText != null) {
				fragment.firstNameText.setText(user.getFirstName());
			}
			if(fragment.reportUserText != null) {
				fragment.reportUserText.setEnabled(true);
			}
		}
		
		fragment.closeButton.setEnabled(true);
	}
	
	@Override
	protected User doInBackground(Void... params) {
		
		return loadUser(params);
	}
	
	@Override
	protected void onPostExecute(User user) {
		
		showUser(user);
	}

	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		fragment.progressDialog.setMessage("Xử lí...");
		fragment.progressDialog.setCancelable(false);
		fragment.progressDialog.setCanceledOnTouchOutside(false);
		fragment.progressDialog.show();
		
		fragment.closeButton.setEnabled(false);
		fragment.reportUserText.setEnabled(false);
	}

}
