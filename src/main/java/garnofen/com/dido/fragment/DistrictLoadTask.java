package garnofen.com.dido.fragment;

import garnofen.com.dido.caching.AsyncTask;
import garnofen.com.dido.dao.DistrictDao;
import garnofen.com.dido.entities.District;

import java.util.ArrayList;

public class DistrictLoadTask extends AsyncTask<Void, Void, ArrayList<District>> {

	final DistrictListDialogFragment fragment;
	
	public DistrictLoadTask(DistrictListDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	protected ArrayList<District> doInBackground(Void... params) {
		
		ArrayList<District> items = (ArrayList<District>) fragment.districtDao.loadAll();
		// The refill decision uses the loadAll() result, while the returned list is restricted to the
		// fragment's city, so an empty list for that city does not trigger a fetch.
		if((items != null && items.size() <= 0) || items == null) {
			ArrayList<District> districtsData = garnofen.com.dido.api.LookupApi.getDistricts();
			
			fragment.districtDao.deleteAll();
			fragment.districtDao.insertInTx(districtsData);
		}
		
		// fragment.city must be set before the task runs; only rows whose City_id matches its id
		// are returned.
		return (ArrayList<District>) fragment.districtDao.queryBuilder().where(DistrictDao.Properties.City_id.eq(fragment.city.getCity_Id())).list();
	}
    
	
	@Override
	protected void onPostExecute(ArrayList<District> items) {

		fragment.districts.clear();
		for (District district : items) {
			district.setChecked(false);
			fragment.districts.add(district);
		}
		
		fragment.districtAdapter.notifyDataSetChanged();
	}
	
}
