package garnofen.com.dido.fragment;

import garnofen.com.dido.caching.AsyncTask;
import garnofen.com.dido.entities.Dish;

import java.util.ArrayList;

public class DishLoadTask extends AsyncTask<Void, Void, ArrayList<Dish>> {

	final DishListDialogFragment fragment;
	
	public DishLoadTask(DishListDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	protected ArrayList<Dish> a(Void... params) {
		
		ArrayList<Dish> items = (ArrayList<Dish>) fragment.dishDao.e();
		// A null or empty result from e() means fetching dishes from CatalogApi, calling f(), then
		// handing each dish to a().
		if((items != null && items.size() <= 0) || items == null) {
			ArrayList<Dish> dishes = garnofen.com.dido.api.CatalogApi.fetchDishes();
			
			fragment.dishDao.f();
			for (Dish dish : dishes) {
				fragment.dishDao.a(dish);
			}
		}
		
		return (ArrayList<Dish>) fragment.dishDao.e();
	}
    
	
	@Override
	protected void a(ArrayList<Dish> items) {

		fragment.dishes.clear();
		for (Dish dish : items) {
			// Checks are reset on each load, so prior selections are lost.
			dish.setChecked(false);
			fragment.dishes.add(dish);
		}
		
		fragment.dishAdapter.notifyDataSetChanged();
	}
	
}
