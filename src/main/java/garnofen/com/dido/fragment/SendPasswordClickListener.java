/*
 * Validates the email typed in the dialog. If it is non-empty, well formed and the network is
 * reachable, it builds a User from it and asks the fragment to send the password; otherwise it
 * shows the toast for the failing check.
 */
package garnofen.com.dido.fragment;

import static garnofen.com.dido.utility.AppUtils.isNetworkAvailable;
import static garnofen.com.dido.utility.AppUtils.isValidEmail;
import static garnofen.com.dido.utility.AppUtils.showToast;

import android.text.TextUtils;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;

class SendPasswordClickListener implements View.OnClickListener {

	final SendPasswordDialogFragment fragment;
	
	SendPasswordClickListener(SendPasswordDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String email = fragment.emailInput.getText().toString();
		// The checks run in order, empty, then format, then connectivity, so only the first
		// failure is reported and no request starts.
		if (TextUtils.isEmpty(email)) {
			showToast(fragment.getActivity(), 
					fragment.getActivity().getString(R.string.fill_info));
		} else if (!isValidEmail(email)) {
			showToast(fragment.getActivity(), 
					fragment.getActivity().getString(R.string.email_valid));
		} else {
			User user = new User(email);
			if (isNetworkAvailable(fragment.getActivity())) {
				fragment.sendPassword(user);
			} else {
				showToast(fragment.getActivity(),
						fragment.getActivity().getString(R.string.check_connect));
			}
		}
	}
	
}
