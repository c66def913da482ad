/*
 * Callback that receives a dish and its new checked state after a tap.
 */
package garnofen.com.dido.adapter;

import garnofen.com.dido.entities.Dish;

public interface DishCheckedListener {
    public void onDishChecked(Dish dish, boolean isChecked);
}
