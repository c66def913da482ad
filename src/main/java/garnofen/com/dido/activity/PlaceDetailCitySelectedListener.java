/*
 * Handles a city change from settings on the detail screen. When a city was selected it resets
 * both side menus' selections and shows the new city's name; an unselected change does nothing.
 */
package garnofen.com.dido.activity;

import garnofen.com.dido.entities.City;
import garnofen.com.dido.fragment.SettingsListener;

class PlaceDetailCitySelectedListener implements SettingsListener {
	
	final PlaceDetailActivity activity;

	PlaceDetailCitySelectedListener(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSettingsChanged(boolean selected, City newCity) {
		if (selected) {
			// reset menu adapters
			activity.leftMenuAdapter.selectGroup(1);
			activity.rightMenuAdapter.selectHomePage(-1);
			activity.cityView.setText(newCity.getCity());
		}
	}
}
