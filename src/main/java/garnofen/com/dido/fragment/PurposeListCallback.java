/*
 * Callback that gets the purpose list once it is loaded.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.Purpose;

import java.util.ArrayList;

public interface PurposeListCallback {

    public void onPurposesLoaded(ArrayList<Purpose> purposes);
}
