/*
 * Holds a district row's CheckBox in the row's tag, so a recycled row needs no new lookup.
 */
package garnofen.com.dido.adapter;

import android.widget.CheckBox;

public class DistrictViewHolder {
    final DistrictAdapter adapter;
    CheckBox checkBox;

    public DistrictViewHolder(DistrictAdapter adapter){
        this.adapter = adapter;
    }
}
