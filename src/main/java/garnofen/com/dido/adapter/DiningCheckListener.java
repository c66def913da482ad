/*
 * Copies a row checkbox's new state into its Dining and reports the change to the adapter's
 * listener.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.CheckBox;

import garnofen.com.dido.entities.Dining;

class DiningCheckListener implements View.OnClickListener
{
	  private final Dining dining;
	  final DiningListAdapter adapter;
	  DiningCheckListener (DiningListAdapter adapter, Dining dining)
	  {
	    this.adapter = adapter;
	    this.dining = dining;
	  }

	  @Override
	  public void onClick(View v)
	  {
	    CheckBox checkBox = (CheckBox) v;
	    // The checkbox has already toggled when onClick runs, so isChecked is the new state. The
	    // adapter's listener must be set before any click.
	    if (checkBox.isChecked())
	    {
	    	dining.setChecked(true);
	    	adapter.listener.onDiningChecked(dining, true);
	    }
	    else
	    {
	    	dining.setChecked(false);
	    	adapter.listener.onDiningChecked(dining, false);
	    }
	  }
}
