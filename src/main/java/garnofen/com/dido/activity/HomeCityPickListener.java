/*
 * Settings callback for the home screen: when the reported flag is true it selects group 0 of the
 * left menu, shows the chosen city's name and reloads the home data; a false flag does nothing.
 */
package garnofen.com.dido.activity;

import garnofen.com.dido.entities.City;
import garnofen.com.dido.fragment.SettingsListener;

class HomeCityPickListener implements SettingsListener {
	HomeCityPickListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public void onSettingsChanged(boolean changed, City city) {
		if (changed) {
			activity.leftMenuAdapter.selectGroup(0);
			// city is read only when changed is true, so it has to be non-null only in that case.
			activity.cityView.setText(city.getCity());
			activity.loadHomeData();
		}
	}

	final HomeActivity activity;
}
