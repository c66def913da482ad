/*
 * When the submit button is tapped, passes the dialog's currently selected report to submitReport.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class ReportSubmitClickListener implements View.OnClickListener {

	final ReportDialogFragment fragment;

	ReportSubmitClickListener(ReportDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.submitReport(fragment.selectedReport);
	} 

}
