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
	protected ArrayList<District> a(Void... params) {
		
		ArrayList<District> items = (ArrayList<District>) fragment.districtDao.e();
		// The refill is decided on the e() result, not on this city's districts, so a city with
		// none does not cause a fetch.
		if((items != null && items.size() <= 0) || items == null) {
			ArrayList<District> districtsData = garnofen.com.dido.api.CatalogApi.fetchDistricts();
			
			fragment.districtDao.f();
			for (District district : districtsData) {
				fragment.districtDao.a(district);
			}
		}
		
		// Needs fragment.city set beforehand; only rows whose City_id matches it are returned.
		return (ArrayList<District>) fragment.districtDao.g().a(DistrictDao.Properties.City_id.a(fragment.city.getCity_Id())).b();
	}
    
	
	@Override
	protected void a(ArrayList<District> items) {

		fragment.districts.clear();
		for (District district : items) {
			district.setChecked(false);
			fragment.districts.add(district);
		}
		
		fragment.districtAdapter.notifyDataSetChanged();
	}
	
}
