/*
 * Callback that receives the list of dinings the user selected.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.Dining;

import java.util.ArrayList;

public interface DiningSelectionListener {

	public void onDiningsSelected(ArrayList<Dining> dinings);
}
