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
	protected ArrayList<City> a(Void... params) {
		
		ArrayList<City> items = (ArrayList<City>) fragment.cityDao.e();
		// A null or empty result from e() triggers a fetch from CatalogApi; f() runs before each
		// fetched city is passed to a().
		if((items != null && items.size() <= 0) || items == null) {
			ArrayList<City> citiesData = garnofen.com.dido.api.CatalogApi.fetchCities();
			
			fragment.cityDao.f();
			for (City city : citiesData) {
				fragment.cityDao.a(city);
			}
		}
		
		// Read again after any refill rather than returning the fetched list.
		return (ArrayList<City>) fragment.cityDao.e();
	}
    
	
	@Override
	protected void a(ArrayList<City> items) {

		fragment.cities.clear();
		for (City city : items) {
			fragment.cities.add(city);
		}
		
		fragment.adapter.notifyDataSetChanged();
	}
	
}
