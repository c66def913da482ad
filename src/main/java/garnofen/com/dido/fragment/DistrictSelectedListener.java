/*
 * Callback that receives the single district the user picked.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.District;

public interface DistrictSelectedListener {

	public void onDistrictSelected(District item);
}
