/*
 * Records the tapped report reason as the dialog's selection. It highlights the row through the
 * adapter and keeps the Report, tagged with the dialog's target id.
 */
package garnofen.com.dido.fragment;

import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.Report;

class ReportItemClickListener implements AdapterView.OnItemClickListener {

	final ReportDialogFragment fragment;

	ReportItemClickListener(ReportDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		fragment.adapter.setSelectedPosition(position);
		fragment.adapter.notifyDataSetChanged();
		fragment.selectedReport = (Report) fragment.reportList.getAdapter().getItem(position);
		// The chosen Report object itself is changed, so it carries the target id when it is
		// submitted.
		fragment.selectedReport.setItem_id(fragment.getTargetId());
	}

}
