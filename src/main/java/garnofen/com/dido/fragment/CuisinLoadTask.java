package garnofen.com.dido.fragment;

import garnofen.com.dido.caching.AsyncTask;
import garnofen.com.dido.entities.Cuisin;

import java.util.ArrayList;

public class CuisinLoadTask extends AsyncTask<Void, Void, ArrayList<Cuisin>> {

	final CuisinListDialogFragment fragment;
	
	public CuisinLoadTask(CuisinListDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	protected ArrayList<Cuisin> a(Void... params) {
		
		ArrayList<Cuisin> items = (ArrayList<Cuisin>) fragment.cuisinDao.e();
		// A null or empty e() result fetches from CatalogApi, runs f(), then passes each cuisine
		// to a().
		if((items != null && items.size() <= 0) || items == null) {
			ArrayList<Cuisin> cuisins = garnofen.com.dido.api.CatalogApi.fetchCuisins();
			
			fragment.cuisinDao.f();
			for (Cuisin cuisin : cuisins) {
				fragment.cuisinDao.a(cuisin);
			}
		}
		
		return (ArrayList<Cuisin>) fragment.cuisinDao.e();
	}
    
	
	@Override
	protected void a(ArrayList<Cuisin> items) {

		fragment.cuisines.clear();
		for (Cuisin cuisin : items) {
			// Every item is reset to unchecked, so reloading drops earlier selections.
			cuisin.setChecked(false);
			fragment.cuisines.add(cuisin);
		}
		
		fragment.adapter.notifyDataSetChanged();
	}
	
}
