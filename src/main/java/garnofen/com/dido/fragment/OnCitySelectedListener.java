/*
 * Callback that receives the city the user picked from the city list.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.City;

public interface OnCitySelectedListener {

	public void onCitySelected(City city);
}
