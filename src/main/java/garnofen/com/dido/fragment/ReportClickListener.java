/*
 * Opens a report dialog about the user shown in the profile dialog, setting the report type and,
 * as the target, the profile's user id before the dialog is shown.
 */
package garnofen.com.dido.fragment;

import android.view.View;

import garnofen.com.dido.enums.ReportType;

class ReportClickListener implements View.OnClickListener {

	final UserOtherProfileDialogFragment fragment;
	
	ReportClickListener(UserOtherProfileDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		ReportDialogFragment dialog = new ReportDialogFragment();
		dialog.setReportType(ReportType.IMAGE);
		dialog.setTargetId(fragment.userId);
		dialog.show(fragment.getFragmentManager(), null);
	}

}
