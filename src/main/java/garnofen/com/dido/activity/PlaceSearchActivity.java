/*
 * Drives the place search screen: a text box, dialogs for filters, sort order and city, and two
 * tabs kept in step with a ViewPager of two fragments. Filter picks are held as entity lists
 * between searches. Each search turns them into id lists, packs these with the cost pair, the
 * current coordinates and the city id into a Place, and passes it with the typed text to both
 * fragments. The first search creates the fragments, and later searches call search on the ones
 * already in the pager. onCitySelected and onFiltersApplied are the callbacks through which the
 * city and filter dialogs report back.
 */
package garnofen.com.dido.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.ActivityTabContent;
import garnofen.com.dido.adapter.FragmentListPagerAdapter;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.entities.Category;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.Cuisin;
import garnofen.com.dido.entities.Dining;
import garnofen.com.dido.entities.Dish;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Purpose;
import garnofen.com.dido.entities.Type;
import garnofen.com.dido.fragment.CityListDialogFragment;
import garnofen.com.dido.fragment.FilterListener;
import garnofen.com.dido.fragment.OnCitySelectedListener;
import garnofen.com.dido.fragment.PlaceFilterDialogFragment;
import garnofen.com.dido.fragment.PlaceMiningFragment;
import garnofen.com.dido.fragment.PlaceOrderByDialogFragment;
import garnofen.com.dido.fragment.PlaceSearchFragment;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class PlaceSearchActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, TabHost.OnTabChangeListener, OnCitySelectedListener, FilterListener {
	EditText searchEdit;
	FragmentListPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private TabHost tabHost;
	City selectedCity;
	private Button filterButton, sortButton, locationButton, searchButton;
	ArrayList<District> districts = new ArrayList<District>();
	ArrayList<Type> types = new ArrayList<Type>();
	ArrayList<Purpose> purposes = new ArrayList<Purpose>();
	ArrayList<Cuisin> cuisines = new ArrayList<Cuisin>();
	ArrayList<Dish> dishes = new ArrayList<Dish>();
	ArrayList<Dining> dinings = new ArrayList<Dining>();
	ArrayList<Category> categories = new ArrayList<Category>();
	/**
	 * onFiltersApplied stores the dialog's minCost in sortOrder and its maxCost in filterRadius.
	 * The filter dialog and the Place built at search read them back in those roles. Both start at
	 * 0.
	 */
	int sortOrder = 0, filterRadius = 0;
    Place place;
    /**
     * Backs pagerAdapter. It stays empty until the first search, which adds the
     * PlaceSearchFragment at index 0 and the PlaceMiningFragment at index 1.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Filled from AppUtils.getCurrentLocation in initViews; a search reads index 1 and then index
     * 0 from it.
     */
    ArrayList<Double> coordinates = new ArrayList<Double>();
    ArrayList<Long> districtIds = new ArrayList<Long>();
    ArrayList<Long> categoryIds = new ArrayList<Long>();
    ArrayList<Long> purposeIds = new ArrayList<Long>();
    ArrayList<Long> cuisineIds = new ArrayList<Long>();
    ArrayList<Long> dishIds = new ArrayList<Long>();
    ArrayList<Long> diningIds = new ArrayList<Long>();
    ArrayList<Long> typeIds = new ArrayList<Long>();
    /* Tìm kiếm lần đầu. Kiểm tra để biết lần đầu hay không. */
    boolean firstSearch = true;

	public static void highlightTabs(final TabHost mTabHost) {

		// Runs over the tabs present at the time of the call; since addTab calls it after each
		// add, every tab gets the background once it exists.
		for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
			// set background-color
			mTabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.drawable.didotheme_tab_indicator_holo);
		}
	}

	/**
	 * Gives the tab content built from ActivityTabContent with the activity, adds the tab, then
	 * restyles all tabs.
	 */
	private static void addTab(PlaceSearchActivity activity, TabHost tabHost,
			TabHost.TabSpec tabSpec) {
		tabSpec.setContent(new ActivityTabContent(activity));
		tabHost.addTab(tabSpec);
		highlightTabs(tabHost);
	}

	private void setupTabs() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// A TabHost found through findViewById must be set up before any tab is added, so this
		// call comes first.
		tabHost.setup();
		addTab(this, tabHost, tabHost.newTabSpec("Tab1").setIndicator("K\u00ea\u0301t qua\u0309"));

		addTab(this, tabHost, tabHost.newTabSpec("Tab2").setIndicator("G\u01a1\u0323i y\u0301"));
		tabHost.setOnTabChangedListener(this);
	}

	public void initViews() {
		MyApplication app = (MyApplication) getApplication();
		searchEdit = (EditText) findViewById(R.id.edtSearch);
		filterButton = (Button) findViewById(R.id.btnFilter);
		filterButton.setOnClickListener(this);

		sortButton = (Button) findViewById(R.id.btnSort);
		sortButton.setOnClickListener(this);

		locationButton = (Button) findViewById(R.id.btnLocation);
		locationButton.setOnClickListener(this);

		searchButton = (Button) findViewById(R.id.btnSearch);
		searchButton.setOnClickListener(this);
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		setupTabs();
        // Built over the fragments list, which stays empty until the first search fills it and
        // calls notifyDataSetChanged.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// The starting city is the row with City_Id 1, read through the DAO session of
		// MyApplication; onCitySelected replaces it later.
		selectedCity = app.getDaoSession().getCityDao().queryBuilder()
				.where(CityDao.Properties.City_Id.eq(Long.valueOf(1L)))
				.unique();
		coordinates = AppUtils.getCurrentLocation(this);
		searchEdit.setHint("Nhập tên địa điểm để tìm kiếm");
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
	}


	@Override
	public void onCitySelected(City city) {
		// Picking a city drops both the chosen districts and their ids, so neither the next filter
		// dialog nor the next search carries districts over from the previous city.
		this.selectedCity = city;
		locationButton.setText(city.getCity());
        districts = new ArrayList<District>();
        districtIds.clear();
	}


	/**
	 * Empties the seven id lists that a search fills from the picked filters.
	 */
	void clearIds() {
        districtIds.clear();
        categoryIds.clear();
        purposeIds.clear();
        cuisineIds.clear();
        dishIds.clear();
        diningIds.clear();
        typeIds.clear();
	}

	@Override
	public void onFiltersApplied(ArrayList<District> districts,
								 ArrayList<Category> categories, ArrayList<Purpose> purposes, ArrayList<Cuisin> cuisines,
								 ArrayList<Dish> dishes, int minCost, int maxCost,
								 ArrayList<Dining> dinings, ArrayList<Type> types) {
        // Reset array
        clearIds();
        filterRadius = 0;
        sortOrder = 0;

		// The dialog's lists are stored as given and are only turned into ids when the search
		// button is pressed.
		this.districts = districts;
		this.categories = categories;
		this.purposes = purposes;
		this.cuisines = cuisines;
		this.dishes = dishes;
		this.dinings = dinings;
		this.types = types;
        this.filterRadius = maxCost;
        this.sortOrder = minCost;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnFilter:
			PlaceFilterDialogFragment dialog = new PlaceFilterDialogFragment();
			// The dialog gets the current picks and cost pair, so it reopens with what was applied
			// last; its result comes back through onFiltersApplied.
			dialog.setResultListener(this);
			dialog.setCity(selectedCity);
			dialog.setDistricts(districts); 
			dialog.setCategories(categories);
			dialog.setPurposes(purposes); 
			dialog.setCuisines(cuisines); 
			dialog.setDishes(dishes); 
			dialog.setMinCost(sortOrder); 
			dialog.setMaxCost(filterRadius); 
			dialog.setDinings(dinings);
			dialog.setTypes(types);
			dialog.show(getSupportFragmentManager(), null);
			break;
		case R.id.btnSort:
			PlaceOrderByDialogFragment orderByDialog = new PlaceOrderByDialogFragment();
			// No listener is given to this dialog here.
			orderByDialog.show(getSupportFragmentManager(), null);
			break;
		case R.id.btnLocation:
			CityListDialogFragment cityDialog = new CityListDialogFragment();
			cityDialog.show(getSupportFragmentManager(), null);
			// This activity is the listener, so the chosen city arrives in onCitySelected.
			cityDialog.setListener(this);
			break;
		case R.id.btnSearch:
			String text = searchEdit.getText().toString();
			// Id lists are cleared and rebuilt from the entity lists on every search.
			clearIds();
			for (District d : districts) {
                districtIds.add(d.getDistrict_Id());
			}
            for (Category d : categories) {
                categoryIds.add(d.getCategory_Id());
            }
            for (Purpose d : purposes) {
                purposeIds.add(d.getPurpose_Id());
            }
            for (Cuisin d : cuisines) {
                cuisineIds.add(d.getCuisin_Id());
            }
            for (Dish d : dishes) {
                dishIds.add(d.getDish_Id());
            }
            for (Dining d : dinings) {
                diningIds.add(d.getDining_Id());
            }
            for (Type d : types) {
                typeIds.add(d.getType_Id());
            }
            // Argument order is minCost, maxCost, coordinate 1, coordinate 0, city id, then the
            // seven id lists.
            place = new Place(sortOrder, filterRadius, coordinates.get(1), coordinates.get(0), selectedCity.getCity_Id(),
                    districtIds, categoryIds, purposeIds, cuisineIds, dishIds, diningIds, typeIds);
            // On the first tap, both fragments are created from place and text and the flag is
            // cleared. Every later tap fetches positions 0 and 1 from the adapter and calls search
            // on each one that is not null.
            if (firstSearch) {
                fragments.clear();
                PlaceSearchFragment fragment1 = PlaceSearchFragment.newInstance(place, text);
                PlaceMiningFragment fragment2 = PlaceMiningFragment.newInstance(place, text);
                fragments.add(fragment1);
                fragments.add(fragment2);
                pagerAdapter.notifyDataSetChanged();
                firstSearch = false;
            }
            else {
                PlaceSearchFragment fragment1 = (PlaceSearchFragment)pagerAdapter.getItem(0);
                PlaceMiningFragment fragment2 = (PlaceMiningFragment)pagerAdapter.getItem(1);
                if (fragment1 != null) {
                    fragment1.search(place, text);
                }
                if (fragment2 != null) {
                    fragment2.search(place, text);
                }
            }

			// Hides the soft keyboard of the search box once the search has been dispatched.
			AppUtils.hideKeyboard(getApplicationContext(), searchEdit);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.place_search);

		initViews();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Each scroll callback moves the tab to the pager's current page, and onTabChanged moves
		// the pager to the current tab, so a change on either side keeps both on the same index.
		int currentItemPos = viewPager.getCurrentItem();
		tabHost.setCurrentTab(currentItemPos);
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onTabChanged(String tab) {
		int pos = this.tabHost.getCurrentTab();
		this.viewPager.setCurrentItem(pos);
	}
}
