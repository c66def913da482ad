/*
 * Fills the dish dialog: doInBackground takes dishes from the local table, refetching from
 * LookupApi and rewriting the table only when it is null or empty; onPostExecute clears the
 * fragment's dishes list, adds every row unchecked and notifies dishAdapter.
 */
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
	protected ArrayList<Dish> doInBackground(Void... params) {
		
		ArrayList<Dish> items = (ArrayList<Dish>) fragment.dishDao.loadAll();
		// A null or empty result from loadAll() means fetching dishes from LookupApi, calling deleteAll(), then
		// inserting all dishes in one transaction.
		if((items != null && items.size() <= 0) || items == null) {
			ArrayList<Dish> dishes = garnofen.com.dido.api.LookupApi.getDishes();
			
			fragment.dishDao.deleteAll();
			fragment.dishDao.insertInTx(dishes);
		}
		
		return (ArrayList<Dish>) fragment.dishDao.loadAll();
	}
    
	
	@Override
	protected void onPostExecute(ArrayList<Dish> items) {

		fragment.dishes.clear();
		for (Dish dish : items) {
			dish.setChecked(false);
			fragment.dishes.add(dish);
		}
		
		// The dish list is backed by dishAdapter, not a field named adapter as in the sibling
		// tasks.
		fragment.dishAdapter.notifyDataSetChanged();
	}
	
}
