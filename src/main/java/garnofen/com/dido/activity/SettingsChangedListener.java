/*
 * When the settings screen reports a new location, selects group 2 in the left menu adapter,
 * passes -1 to the right menu's selectHomePage and shows the chosen city's name.
 */
package garnofen.com.dido.activity;

import garnofen.com.dido.entities.City;
import garnofen.com.dido.fragment.SettingsListener;

class SettingsChangedListener implements SettingsListener {
	final AnswerActivity activity;

	SettingsChangedListener(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSettingsChanged(boolean locationChanged, City selectedCity) {
		// Any other change is ignored, so selectedCity is read only when the location changed.
		if(locationChanged) {
			activity.mMenuAdapter.selectGroup(2);
			activity.mMenuRightAdapter.selectHomePage(-1);
			activity.tvCity.setText(selectedCity.getCity());
		}
	}
}
