/*
 * Sends a report in the background using the auth token and user id from the dialog fragment's
 * preferences, behind a non-cancellable progress dialog. onPreExecute shows the dialog, sendReport
 * runs on a worker thread, and onReportFinished then dismisses it, shows a success or failure
 * toast and closes the fragment.
 */
package garnofen.com.dido.fragment;

import static garnofen.com.dido.utility.AppUtils.showToast;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.LookupApi;
import garnofen.com.dido.entities.Report;

class ReportTask extends AsyncTask<Void, Void, Boolean> {

	final ReportDialogFragment fragment;
	private final Report report;

	ReportTask(ReportDialogFragment fragment,
			Report report) {
		this.fragment = fragment;
		this.report = report;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return sendReport(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onReportFinished(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.progressDialog.setMessage("Xử lí...");
		// With both cancel flags off, the dialog stays up until the send finishes.
		fragment.progressDialog.setCancelable(false);
		fragment.progressDialog.setCanceledOnTouchOutside(false);
		fragment.progressDialog.show();
	}

	protected Boolean sendReport(Void[] params) {
		return LookupApi.sendReport(report, fragment.prefs.getAuthToken(), fragment.prefs.getUserId());
	}

	@SuppressLint("InlinedApi")
	protected void onReportFinished(Boolean result) {

		// The null and showing checks keep dismiss from running on a dialog that is absent or
		// already closed.
		if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}

		// The Boolean is unboxed, so the send call must return non-null.
		if (result) {
			showToast(fragment.getActivity(),
					fragment.getActivity().getString(R.string.report_success));
		} else {
			showToast(fragment.getActivity(),
					fragment.getActivity().getString(R.string.report_fail));
		}
		fragment.dismiss();
	}

}
