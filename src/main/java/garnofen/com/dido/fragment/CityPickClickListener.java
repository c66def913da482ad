/*
 * Opens the city picker from the settings dialog and connects its result through a
 * CityPickerListener that writes the chosen city back into the settings fragment.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class CityPickClickListener implements View.OnClickListener {

	final SettingsDialogFragment fragment;
	
	CityPickClickListener(SettingsDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		CityListDialogFragment dialog = new CityListDialogFragment();
		dialog.show(fragment.getFragmentManager(), null);
		dialog.setListener(new CityPickerListener(this));
	}
}
