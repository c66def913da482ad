/*
 * Callback that receives a Dining entry and its new checked state.
 */
package garnofen.com.dido.adapter;

import garnofen.com.dido.entities.Dining;

public interface DiningCheckedListener {
    public void onDiningChecked(Dining dining, boolean isChecked);
}
