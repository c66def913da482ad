/*
 * Callback that receives the list of cuisines the user selected.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.Cuisin;

import java.util.ArrayList;

public interface CuisinSelectionListener {

	public void onCuisinesSelected(ArrayList<Cuisin> cuisines);
}
