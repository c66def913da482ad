/*
 * Callback that carries every chosen filter in one call: lists of districts, categories, purposes,
 * cuisines, dishes, dinings and types, plus an age range given as from and to bounds.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.Category;
import garnofen.com.dido.entities.Cuisin;
import garnofen.com.dido.entities.Dining;
import garnofen.com.dido.entities.Dish;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Purpose;
import garnofen.com.dido.entities.Type;

import java.util.ArrayList;

public interface FilterListener {

	public void onFiltersApplied(ArrayList<District> districts,
			ArrayList<Category> categories,
			ArrayList<Purpose> purposes,
			ArrayList<Cuisin> cuisins,
			ArrayList<Dish> dishes,
			int ageRangeFrom,
			int ageRangeTo,
			ArrayList<Dining> dinings,
			ArrayList<Type> types);
}
