/*
 * Caches a row's checkbox so that recycled rows skip findViewById.
 */
package garnofen.com.dido.adapter;

import android.widget.CheckBox;

public class CuisinViewHolder 
{
	CheckBox checkBox;
	final CuisinListAdapter adapter;
	
	public CuisinViewHolder(CuisinListAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
	
}
