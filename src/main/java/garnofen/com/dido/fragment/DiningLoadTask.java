/*
 * Supplies the dining dialog with its options: the local dining table is read, refilled from
 * LookupApi only when it comes back null or empty, and read again; onPostExecute then replaces the
 * fragment's dinings list with those rows, all unchecked, and refreshes the adapter.
 */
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
	protected ArrayList<Dining> doInBackground(Void... params) {
		
		ArrayList<Dining> items = (ArrayList<Dining>) fragment.diningDao.loadAll();
		// If loadAll() returns null or empty, dinings come from LookupApi, deleteAll() runs first, then all
		// are inserted in one transaction.
		if((items != null && items.size() <= 0) || items == null) {
			ArrayList<Dining> dinings = garnofen.com.dido.api.LookupApi.getDinings();
			
			fragment.diningDao.deleteAll();
			fragment.diningDao.insertInTx(dinings);
		}
		
		// A second read returns what was actually stored after any refill.
		return (ArrayList<Dining>) fragment.diningDao.loadAll();
	}
    
	
	@Override
	protected void onPostExecute(ArrayList<Dining> items) {

		fragment.dinings.clear();
		for (Dining dining : items) {
			dining.setChecked(false);
			fragment.dinings.add(dining);
		}
		
		fragment.adapter.notifyDataSetChanged();
	}
	
}
