/*
 * Callback that receives the index of the gender row the user chose.
 */
package garnofen.com.dido.fragment;

public interface GenderSelectionListener {

	public void onGenderSelected(int index);
}
