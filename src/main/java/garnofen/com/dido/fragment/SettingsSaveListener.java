/*
 * On save, passes the settings dialog's current city to its listener with changed always true,
 * then dismisses the dialog.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class SettingsSaveListener implements View.OnClickListener {

	final SettingsDialogFragment fragment;
	
	SettingsSaveListener(SettingsDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.listener.onSettingsChanged(true, fragment.city);
		fragment.dismiss();
	}

}
