/*
 * Collects a new place from a form and submits it. onCreate wires the views, loads the city stored
 * in preferences through the city DAO and centres the map on it. The city and district dialogs
 * call back into onCitySelected and onDistrictSelected, which update the chosen value, the label
 * and the camera. The submit button validates the form, then builds a Place from the text inputs,
 * time pickers, switches, map location and district, and hands it to SubmitPlaceTask. Camera moves
 * use map, so initMap runs in onCreate before the first move and again on resume.
 */
package garnofen.com.dido.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;

import garnofen.com.dido.R;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.fragment.CityListDialogFragment;
import garnofen.com.dido.fragment.DistrictListSelectDialogFragment;
import garnofen.com.dido.fragment.DistrictSelectedListener;
import garnofen.com.dido.fragment.OnCitySelectedListener;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;

/**
 * This activity is used for users submitting place
 * 
 */
public class AddPlaceActivity extends FragmentActivity implements 
															View.OnClickListener,
															OnCitySelectedListener,
															DistrictSelectedListener {
	
	private TextView cityText, districtText;
	private EditText nameInput, addressInput, phoneInput, descriptionInput, minPriceInput, maxPriceInput;
	private TimePicker openTimePicker, closeTimePicker;
	private Switch parkingSwitch, saleOffSwitch;
	/**
	 * Currently chosen city. It is loaded from preferences in onCreate and replaced whenever the
	 * city dialog reports a choice.
	 */
	private City city;
	/**
	 * Null until a district is picked and reset to null on every city change, so a district from
	 * the previous city is never submitted. Submission is refused while it is null.
	 */
	private District district = null;
	/**
	 * Map point for the new place. It is read when submitting, and the form is rejected while it
	 * is null.
	 */
	LatLng location;
	private View mapView;
	ScrollView scrollView;
	ProgressDialog progressDialog;
	/**
	 * Filled lazily by initMap. Every camera move and the map click listener go through it.
	 */
	GoogleMap map;
	
	AppPreferences session;
	
	/**
	 * Fetches the map from the layout's map fragment only while map is still null, so repeated
	 * calls after a success do nothing.
	 */
	private void initMap() {
		if(map == null) {
			SupportMapFragment fragment = (SupportMapFragment)
					getSupportFragmentManager().findFragmentById(R.id.map_add_place_view);
			map = fragment.getMap();
			
		}
	}

	/**
	 * Picking a city always resets the district label to the default location text. The district
	 * field itself is cleared as well.
	 */
	@Override
	public void onCitySelected(City city) {
		
		this.city = city;
		this.district = null;
		
		AppUtils.setUnderlinedText(cityText, city.getCity());
		AppUtils.setUnderlinedText(districtText, getApplicationContext().getResources().getString(R.string.location));
		
		// Update location on google maps
		if(city != null) {
			// Centres on the city at zoom 13. The coordinates are narrowed to float, and LatLng
			// widens them back to double.
			map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(city.getLatitude().
	    			floatValue(), city.getLongitude().floatValue())).zoom(13).build()));
		}
	}

	@Override
	public void onDistrictSelected(District district) {
		
		this.district = district;
		
		AppUtils.setUnderlinedText(districtText, district.getDistrict());
		
		// Falls back to the default location text when the district name is empty, so the label is
		// never blank.
		if(TextUtils.isEmpty(district.getDistrict())) {
			AppUtils.setUnderlinedText(districtText, getApplicationContext().getResources().getString(R.string.location)); 
		}
		
		// Update location on google maps
		if(district != null) {
			// Same zoom-13 camera move as for a city, here centred on the district's coordinates.
			map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(district.getLatitude().
	    			floatValue(), district.getLongitude().floatValue())).zoom(13).build()));
		}
	}

	@Override
	public void onClick(View v) {
		// One listener serves all four clickable views, dispatched by view id.
		switch(v.getId()) {
		
			case R.id.tvCity_add_place_view:
				// Creates a fresh dialog on each tap. This activity is its listener, so
				// onCitySelected receives the choice.
				CityListDialogFragment cityListFragment = new CityListDialogFragment();
				cityListFragment.show(getSupportFragmentManager(), null);
				cityListFragment.setListener(this);
				break;
				
			case R.id.tvDistrict_add_place_view:
				DistrictListSelectDialogFragment districtListDialog = new DistrictListSelectDialogFragment();
				// Passes the currently chosen city to the dialog before it is shown.
				districtListDialog.setCity(city);
				districtListDialog.show(getSupportFragmentManager(), null);
				districtListDialog.setListener(this);
				break;
				
			case R.id.btn_submit_add_place_view:
				
				// The network check comes first, so offline users see the connection message even
				// when the form is incomplete.
				if(AppUtils.isNetworkAvailable(getApplicationContext())) {
					// Rejects the form when any of the six text fields is empty, the phone text is
					// not numeric, or the location or district is missing. One shared toast covers
					// every case.
					if(AppUtils.isEmpty(nameInput.getText().toString()) || 
								AppUtils.isEmpty(addressInput.getText().toString()) || 
									AppUtils.isEmpty(phoneInput.getText().toString()) ||
										AppUtils.isEmpty(descriptionInput.getText().toString()) ||
											AppUtils.isEmpty(minPriceInput.getText().toString()) ||
												AppUtils.isEmpty(maxPriceInput.getText().toString()) ||
													!AppUtils.isNumeric(phoneInput.getText().toString()) ||
														(location == null) || (district == null)) {
						
								AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.fill_info));
					} else {
							// The pickers are in 24-hour mode, so 7:05 in the evening gives hour
							// 19 and minute 5, which formats as "19:05".
							String openTime = String.format("%02d:%02d", openTimePicker.getCurrentHour(), openTimePicker.getCurrentMinute());
							String closeTime = String.format("%02d:%02d", closeTimePicker.getCurrentHour(), closeTimePicker.getCurrentMinute());
								
								// Longitude is passed before latitude. Both prices are parsed as
								// int from their fields.
								Place place = new Place(nameInput.getText().toString(),
															addressInput.getText().toString(),
																descriptionInput.getText().toString(),
																	phoneInput.getText().toString(), openTime, closeTime, 
																		Integer.parseInt(minPriceInput.getText().toString()),
																			Integer.parseInt(maxPriceInput.getText().toString()), 
																				saleOffSwitch.isChecked(),
																					parkingSwitch.isChecked(), 
																						location.longitude, 
																							location.latitude, district);
								
								// The task gets this activity, and receives the place through
								// execute.
								SubmitPlaceTask submitPlaceTask = new SubmitPlaceTask(this);
								submitPlaceTask.execute(place);
					}
				} else {
					AppUtils.showToast(getApplicationContext(), getResources().getString(R.string.check_connect));
				}
					
				break;

			case R.id.btn_cancel_add_place_view:

				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.add_place_view);
		
		session = new AppPreferences(getApplicationContext());
		
		progressDialog = new ProgressDialog(this);
		
		cityText = (TextView)findViewById(R.id.tvCity_add_place_view);
		
		districtText = (TextView)findViewById(R.id.tvDistrict_add_place_view);
		
		cityText.setOnClickListener(this);
		
		districtText.setOnClickListener(this);
		
		findViewById(R.id.btn_submit_add_place_view).setOnClickListener(this);
		
		findViewById(R.id.btn_cancel_add_place_view).setOnClickListener(this);
		
		nameInput = (EditText)findViewById(R.id.tv_name_add_place_view);
		
		addressInput = (EditText)findViewById(R.id.tv_address_add_place_view);
		
		phoneInput = (EditText)findViewById(R.id.tv_phone_add_place_view);
		
		descriptionInput = (EditText)findViewById(R.id.et_des_add_place_view);
		
		minPriceInput = (EditText)findViewById(R.id.et_min_price_add_new_place);
		
		maxPriceInput = (EditText)findViewById(R.id.et_max_price_add_new_place);
		
		openTimePicker = (TimePicker)findViewById(R.id.tp_open_time_add_new_place);
		
		closeTimePicker = (TimePicker)findViewById(R.id.tp_close_time_add_new_place);
		
		// Both pickers use 24-hour mode, which the HH:mm strings built on submit rely on.
		closeTimePicker.setIs24HourView(true);
		
		openTimePicker.setIs24HourView(true);
		
		//========= GOOGLES MAPS PART =========//
		mapView = findViewById(R.id.map_view);
		scrollView = (ScrollView)findViewById(R.id.scollview_add_place_view);
		
		parkingSwitch = (Switch)findViewById(R.id.switch_haspark_add_place_view);
		saleOffSwitch = (Switch)findViewById(R.id.switch_saleoff_add_place_view);
		
		// The DAO comes from the application's DAO session. The query below expects at most one
		// city with the stored id.
		CityDao cityDao = ((MyApplication)getApplication()).getDaoSession().getCityDao();
		
		// Load the city saved in the preferences
		this.city = (City) cityDao.queryBuilder().where(CityDao.Properties.City_Id.eq(session.getCityId())).unique();
		
		AppUtils.setUnderlinedText(cityText, city.getCity());
		AppUtils.setUnderlinedText(districtText, getApplicationContext().getResources().getString(R.string.location));
		
		mapView.setOnTouchListener(new ParentTouchListener(this));
		
		//Init google maps fragment
		try {
			// Any exception while fetching the map is printed and swallowed.
			initMap();
		}  catch (Exception e) {
			e.printStackTrace();
		}
		
		if(city != null) {
			map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
																							.target(new LatLng(city.getLatitude()
																									.floatValue(), city.getLongitude().floatValue()))
																										.zoom(13).build()));
		}
		
		// Map taps go to AddPlaceMapClickListener, which is given this activity.
		map.setOnMapClickListener(new AddPlaceMapClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Retries the map lookup when the screen returns. It does nothing once map is set.
		initMap();
	}
}
