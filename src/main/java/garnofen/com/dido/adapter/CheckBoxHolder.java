/*
 * Holds the CheckBox of one row together with the DiningListAdapter that built it.
 */
package garnofen.com.dido.adapter;

import android.widget.CheckBox;

public class CheckBoxHolder {
    final DiningListAdapter owner;
    CheckBox checkBox;

    public CheckBoxHolder(DiningListAdapter owner){
        this.owner = owner;
    }
}
