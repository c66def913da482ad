/*
 * Reports the tapped row's position to the dialog's listener as the gender index, then dismisses
 * the dialog; the adapter item itself is never read.
 */
package garnofen.com.dido.fragment;

import android.view.View;
import android.widget.AdapterView;

class GenderItemClickListener implements AdapterView.OnItemClickListener {

	final GenderDialogFragment fragment;
	
	GenderItemClickListener(GenderDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		fragment.listener.onGenderSelected(position);
		fragment.dismiss();
	}

}
