/*
 * Loads districts for the select dialog in the background: the whole district table is refilled
 * from LookupApi when it is empty, then only rows whose city id matches the dialog's city are
 * returned; onPostExecute copies them unchecked into the dialog's districts list and refreshes
 * districtAdapter.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.caching.AsyncTask;
import garnofen.com.dido.dao.DistrictDao;
import garnofen.com.dido.entities.District;

import java.util.ArrayList;

public class DistrictSelectLoadTask extends AsyncTask<Void, Void, ArrayList<District>> {

	final DistrictListSelectDialogFragment fragment;
	
	public DistrictSelectLoadTask(DistrictListSelectDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	protected ArrayList<District> doInBackground(Void... params) {
		
		ArrayList<District> items = (ArrayList<District>) fragment.districtDao.loadAll();
		// The refill is decided on the loadAll() result, not on this city's districts, so a city with
		// none does not cause a fetch.
		if((items != null && items.size() <= 0) || items == null) {
			ArrayList<District> districtsData = garnofen.com.dido.api.LookupApi.getDistricts();
			
			fragment.districtDao.deleteAll();
			fragment.districtDao.insertInTx(districtsData);
		}
		
		// fragment.city must be set before the task runs, because its id is read here to filter
		// the query.
		return (ArrayList<District>) fragment.districtDao.queryBuilder().where(DistrictDao.Properties.City_id.eq(fragment.city.getCity_Id())).list();
	}
    
	
	@Override
	protected void onPostExecute(ArrayList<District> items) {

		fragment.districts.clear();
		for (District district : items) {
			// Clearing every check makes the dialog open with nothing selected.
			district.setChecked(false);
			fragment.districts.add(district);
		}
		
		fragment.districtAdapter.notifyDataSetChanged();
	}
	
}
