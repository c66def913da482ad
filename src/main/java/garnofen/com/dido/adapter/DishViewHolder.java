/*
 * Holds a dish row's CheckBox in the row's tag, so a recycled row needs no new lookup.
 */
package garnofen.com.dido.adapter;

import android.widget.CheckBox;

public class DishViewHolder {
    final DishAdapter adapter;
    CheckBox checkBox;

    public DishViewHolder(DishAdapter adapter){
        this.adapter = adapter;
    }
}
