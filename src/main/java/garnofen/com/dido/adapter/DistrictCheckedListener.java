/*
 * Callback that receives a district and its new checked state after a tap.
 */
package garnofen.com.dido.adapter;

import garnofen.com.dido.entities.District;

public interface DistrictCheckedListener {
    public void onDistrictChecked(District district, boolean isChecked);
}
