/*
 * Turns a tap on a city row into a selection: the City at that adapter position goes to the
 * dialog's listener, then the dialog is dismissed.
 */
package garnofen.com.dido.fragment;

import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.City;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final CityListDialogFragment fragment;
	
	CityItemClickListener(CityListDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes every adapter item is a City.
		City city = (City) fragment.listView.getAdapter().getItem(position);
		
		fragment.listener.onCitySelected(city);
		fragment.dismiss();
	}

}
