/*
 * Callback told whether the settings changed, along with the city that is selected at that point.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.City;

public interface SettingsListener {

	public void onSettingsChanged(boolean changed, City city);
}
