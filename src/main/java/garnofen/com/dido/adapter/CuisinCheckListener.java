/*
 * Copies a row checkbox's new state into its Cuisin and reports the change to the adapter's
 * listener.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.CheckBox;

import garnofen.com.dido.entities.Cuisin;

class CuisinCheckListener implements View.OnClickListener
{
	  private final Cuisin cuisin;
	  final CuisinListAdapter adapter;
	  CuisinCheckListener (CuisinListAdapter adapter, Cuisin cuisin)
	  {
	    this.adapter = adapter;
	    this.cuisin = cuisin;
	  }

	  @Override
	  public void onClick(View v)
	  {
	    CheckBox checkBox = (CheckBox) v;
	    // The checkbox has already toggled when onClick runs, so isChecked is the new state. The
	    // adapter's listener must be set before any click.
	    if (checkBox.isChecked())
	    {
	    	cuisin.setChecked(true);
	    	adapter.listener.onCheckedChanged(cuisin, true);
	    }
	    else
	    {
	    	cuisin.setChecked(false);
	    	adapter.listener.onCheckedChanged(cuisin, false);
	    }
	  }
}
