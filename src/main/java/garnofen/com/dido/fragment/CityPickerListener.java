/*
 * Applies a picked city to the settings dialog by storing it in its city field, showing its name
 * in the location text and saving its id to preferences.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.City;

class CityPickerListener implements OnCitySelectedListener {

	final CityPickClickListener parent;
	
	CityPickerListener(CityPickClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onCitySelected(City city) {
		parent.fragment.city = city;
		parent.fragment.locationText.setText(parent.fragment.city.getCity());
		parent.fragment.prefs.setCityId(parent.fragment.city.getCity_Id());
	}
}
