/*
 * When a city was selected, re-applies the left menu selection for the current tab and shows the
 * new city's name.
 */
package garnofen.com.dido.activity;

import garnofen.com.dido.entities.City;
import garnofen.com.dido.fragment.SettingsListener;

class PlaceListCitySelectedListener implements SettingsListener {
	
	final PlaceListActivity activity;

	PlaceListCitySelectedListener(PlaceListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSettingsChanged(boolean selected, City newCity) {
		if (selected) {
			// Tabs 0 to 2 map to child items of group 1, matching PlaceListPageChangeListener; any
			// later tab selects the group itself.
			if (activity.selectedIndex <= 2) {
				activity.leftAdapter.selectChild(1,
						activity.questionItems.get(activity.selectedIndex));
			} else {
				activity.leftAdapter.selectGroup(1);
			}
			activity.cityView.setText(newCity.getCity());
		}
	}
}
