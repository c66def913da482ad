/*
 * Callback that CuisinCheckListener invokes with a cuisin and its new checked state.
 */
package garnofen.com.dido.adapter;

import garnofen.com.dido.entities.Cuisin;

public interface OnCuisinCheckedListener 
{
	public void onCheckedChanged(Cuisin cuisin, boolean checked);
}
