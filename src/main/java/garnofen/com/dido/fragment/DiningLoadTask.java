package garnofen.com.dido.fragment;

import garnofen.com.dido.caching.AsyncTask;
import garnofen.com.dido.entities.Dining;

import java.util.ArrayList;

public class DiningLoadTask extends AsyncTask<Void, Void, ArrayList<Dining>> {

	final DiningListDialogFragment fragment;
	
	public DiningLoadTask(DiningListDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	protected ArrayList<Dining> a(Void... params) {
		
		ArrayList<Dining> items = (ArrayList<Dining>) fragment.diningDao.e();
		// If e() returns null or empty, dinings come from CatalogApi, f() runs first, then each
		// one is passed to a().
		if((items != null && items.size() <= 0) || items == null) {
			ArrayList<Dining> dinings = garnofen.com.dido.api.CatalogApi.fetchDinings();
			
			fragment.diningDao.f();
			for (Dining dining : dinings) {
				fragment.diningDao.a(dining);
			}
		}
		
		return (ArrayList<Dining>) fragment.diningDao.e();
	}
    
	
	@Override
	protected void a(ArrayList<Dining> items) {

		fragment.dinings.clear();
		for (Dining dining : items) {
			// Reset here so a reload never keeps earlier checks.
			dining.setChecked(false);
			fragment.dinings.add(dining);
		}
		
		fragment.adapter.notifyDataSetChanged();
	}
	
}
