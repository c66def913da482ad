/*
 * Callback that is handed the list of districts once they are loaded.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.District;

import java.util.ArrayList;

public interface DistrictsLoadListener {

	public void onDistrictsLoaded(ArrayList<District> items);
}
