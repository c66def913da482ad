/*
 * Dismisses the other-user profile dialog when its close control is clicked.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final UserOtherProfileDialogFragment fragment;
	
	CloseClickListener(UserOtherProfileDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.dismiss();
	}

}
