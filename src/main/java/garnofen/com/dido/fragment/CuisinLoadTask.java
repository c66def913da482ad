/*
 * Loads the cuisine list for its dialog: doInBackground reads the local table, refills it from
 * LookupApi only when it is null or empty, and returns a fresh read; onPostExecute copies each
 * row, unchecked, into the fragment's cuisines list and notifies its adapter.
 */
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
	protected ArrayList<Cuisin> doInBackground(Void... params) {
		
		ArrayList<Cuisin> items = (ArrayList<Cuisin>) fragment.cuisinDao.loadAll();
		// A null or empty loadAll() result fetches from LookupApi, runs deleteAll(), then inserts all cuisines
		// in one transaction.
		if((items != null && items.size() <= 0) || items == null) {
			ArrayList<Cuisin> cuisins = garnofen.com.dido.api.LookupApi.getCuisines();
			
			fragment.cuisinDao.deleteAll();
			fragment.cuisinDao.insertInTx(cuisins);
		}
		
		// Reading back from the DAO returns the stored rows, not the raw fetched list.
		return (ArrayList<Cuisin>) fragment.cuisinDao.loadAll();
	}
    
	
	@Override
	protected void onPostExecute(ArrayList<Cuisin> items) {

		fragment.cuisines.clear();
		for (Cuisin cuisin : items) {
			cuisin.setChecked(false);
			fragment.cuisines.add(cuisin);
		}
		
		fragment.adapter.notifyDataSetChanged();
	}
	
}
