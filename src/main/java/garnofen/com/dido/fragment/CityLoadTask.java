package garnofen.com.dido.fragment;

import garnofen.com.dido.caching.AsyncTask;
import garnofen.com.dido.entities.City;

import java.util.ArrayList;

public class CityLoadTask extends AsyncTask<Void, Void, ArrayList<City>> {

	final CityListDialogFragment fragment;
	
	public CityLoadTask(CityListDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	protected ArrayList<City> doInBackground(Void... params) {
		
		ArrayList<City> items = (ArrayList<City>) fragment.cityDao.loadAll();
		// A null or empty result from loadAll() triggers a fetch from LookupApi; deleteAll() runs before each
		// fetched city is passed to insert().
		if((items != null && items.size() <= 0) || items == null) {
			ArrayList<City> citiesData = garnofen.com.dido.api.LookupApi.getCities();
			
			fragment.cityDao.deleteAll();
			for (City city : citiesData) {
				fragment.cityDao.insert(city);
			}
		}
		
		// Read again after any refill rather than returning the fetched list.
		return (ArrayList<City>) fragment.cityDao.loadAll();
	}
    
	
	@Override
	protected void onPostExecute(ArrayList<City> items) {

		fragment.cities.clear();
		for (City city : items) {
			fragment.cities.add(city);
		}
		
		fragment.adapter.notifyDataSetChanged();
	}
	
}
