/*
 * Opens the profile of the question's author in a full-screen dialog fragment, passing the
 * author's id under the "user_id" argument key.
 */
package garnofen.com.dido.activity;

import android.os.Bundle;
import android.view.View;

import garnofen.com.dido.fragment.UserOtherProfileDialogFragment;

class ProfileClickListener implements View.OnClickListener {
	final AnswerActivity activity;

	ProfileClickListener(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UserOtherProfileDialogFragment profileFragment = new UserOtherProfileDialogFragment();
		// Not cancelable, so the back key and outside touches do not dismiss the dialog.
		profileFragment.setCancelable(false);
		Bundle args = new Bundle();
		// activity.userQuestion must be set before any click, or this call fails.
		args.putLong("user_id", activity.userQuestion.getUserId());
		profileFragment.setArguments(args);
		profileFragment.setStyle(0, android.R.style.Theme_Black_NoTitleBar);
		// With a null tag, the fragment cannot be found later through findFragmentByTag.
		profileFragment.show(activity.getSupportFragmentManager(), null);
	}
}
