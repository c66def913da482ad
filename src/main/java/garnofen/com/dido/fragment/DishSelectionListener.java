/*
 * Callback that receives the list of dishes the user selected.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.Dish;

import java.util.ArrayList;

public interface DishSelectionListener {

	public void onDishesSelected(ArrayList<Dish> dishes);
}
