/*
 * Turns a tap in the district selection dialog into a choice: the District at that adapter
 * position goes to the dialog's listener, then the dialog is dismissed.
 */
package garnofen.com.dido.fragment;

import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.District;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {

	final DistrictListSelectDialogFragment fragment;
	
	DistrictItemClickListener(DistrictListSelectDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes the adapter holds only District items.
		District district = (District) fragment.listView.getAdapter().getItem(position);
		
		fragment.listener.onDistrictSelected(district);
		fragment.dismiss();
	}

}
