/*
 * Callback that receives a chosen range as its from and to bounds.
 */
package garnofen.com.dido.fragment;

public interface RangeSelectionListener {
	
	public void onRangeSelected(int from, int to);
}
