/*
 * Callback that gets the district list and the purpose list together in one call.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Purpose;

import java.util.ArrayList;

public interface DistrictPurposeCallback {
    public void onDistrictsAndPurposesLoaded(ArrayList<District> districts, ArrayList<Purpose> purposes);
}
