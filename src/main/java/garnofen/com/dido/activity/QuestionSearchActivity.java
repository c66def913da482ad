/*
 * Hosts a question search screen whose two tabs are kept in step with a two-page ViewPager, plus
 * buttons that open city, filter and sort dialogs. The dialogs report back through onCitySelected
 * and onDistrictsAndPurposesLoaded, which update the selected city and the district and purpose id
 * lists. Pressing search builds a Question from that state and either fills the shared fragments
 * list for the first time or reloads the two existing pages. initViews must run before any
 * callback, since every handler reads the views and adapter it assigns.
 */
package garnofen.com.dido.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.ActivityTabContent;
import garnofen.com.dido.adapter.FragmentListPagerAdapter;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Purpose;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.fragment.CityListDialogFragment;
import garnofen.com.dido.fragment.DistrictPurposeCallback;
import garnofen.com.dido.fragment.OnCitySelectedListener;
import garnofen.com.dido.fragment.QuestionFilterDialogFragment;
import garnofen.com.dido.fragment.QuestionMiningFragment;
import garnofen.com.dido.fragment.QuestionOrderByDialogFragment;
import garnofen.com.dido.fragment.QuestionSearchFragment;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class QuestionSearchActivity extends FragmentActivity implements
		OnPageChangeListener, View.OnClickListener, TabHost.OnTabChangeListener,
		DistrictPurposeCallback, OnCitySelectedListener {
	private ViewPager viewPager;
	private TabHost tabHost;
	private Button btnSearch, btnLocation, btnFilter, btnSort;
	EditText edtSearch;
	City selectedCity;
	private ArrayList<District> districts = new ArrayList<District>();

	private ArrayList<Purpose> purposes = new ArrayList<Purpose>();
	ArrayList<Long> purposeIds = new ArrayList<Long>();
	ArrayList<Long> districtIds = new ArrayList<Long>();

	/**
	 * Restyles every tab currently in the widget, so each call also reapplies the background to
	 * tabs added earlier; after the second tab is added, childCount is 2 and both tabs are set.
	 */
	public static void styleTabWidget(TabHost host) {
		for (int i = 0; i < host.getTabWidget().getChildCount(); i++) {
			host.getTabWidget()
					.getChildAt(i)
					.setBackgroundResource(
							R.drawable.didotheme_tab_indicator_holo);

		}
	}

	/**
	 * Each tab gets an ActivityTabContent as its content; the visible pages come from the
	 * ViewPager, and tab index i is meant to match pager item i.
	 */
	private static void addStyledTab(QuestionSearchActivity activity,
			TabHost host, TabHost.TabSpec tabSpec) {
		tabSpec.setContent(new ActivityTabContent(activity));
		host.addTab(tabSpec);
		styleTabWidget(host);
	}

	/**
	 * setup() has to precede addTab on a TabHost found by id; the change listener is attached only
	 * after both tabs exist.
	 */
	private void initTabs() {

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		addStyledTab(this, tabHost,
				tabHost.newTabSpec("Tab1").setIndicator("K\u00ea\u0301t qua\u0309"));

		addStyledTab(this, tabHost,
				tabHost.newTabSpec("Tab2").setIndicator("G\u01a1\u0323i y\u0301"));

		tabHost.setOnTabChangedListener(this);
	}

	public void initViews() {
		MyApplication app = ((MyApplication) getApplication());
		edtSearch = (EditText) findViewById(R.id.edtSearch);
		btnFilter = (Button) findViewById(R.id.btnFilter);
		btnSort = (Button) findViewById(R.id.btnSort);
		btnFilter.setOnClickListener(this);
		btnSort.setOnClickListener(this);

		btnLocation = (Button) findViewById(R.id.btnLocation);
		btnLocation.setOnClickListener(this);

		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);

		// viewPager is looked up before initTabs so onTabChanged never sees it null, and the page
		// listener is attached after initTabs so onPageScrolled can use tabHost.
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		initTabs();
		// The adapter is given the activity's fragments list, which stays empty until the first
		// search fills it.
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),
				fragments);

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		// the city with id 1 is selected by default
		selectedCity = app
				.getDaoSession()
				.getCityDao()
				.queryBuilder()
				.where(CityDao.Properties.City_Id.eq(1L))
				.unique();

		edtSearch.setHint("Nhập tên câu hỏi để tìm kiếm");
		edtSearch.setOnKeyListener(new SearchKeyListener2(this));
	}

	/**
	 * Districts picked for the previous city are dropped along with their ids, while purposes and
	 * purposeIds are kept for the new city.
	 */
	@Override
	public void onCitySelected(City city) {
		selectedCity = city;
		btnLocation.setText(city.getCity());

		districts = new ArrayList<District>();
		districtIds.clear();
	}

	@Override
	public void onDistrictsAndPurposesLoaded(ArrayList<District> districts,
			ArrayList<Purpose> purposes) {
		this.districts = districts;
		this.purposes = purposes;
		districtIds.clear();
		purposeIds.clear();

		for (Purpose purpose : this.purposes) {
			purposeIds.add(purpose.getPurpose_Id());
		}

		for (District district : this.districts) {
			districtIds.add(district.getDistrict_Id());
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSearch:
			String keyword = edtSearch.getText().toString();
			// The Question holds the selected city's id and the current id lists, so filter and
			// city choices made before this press are what the search uses.
			question = new Question(selectedCity.getCity_Id(), districtIds,
					purposeIds);
			// the first search fills the pager, later ones reload the existing pages
			if (firstSearch) {
				fragments.clear();
				QuestionSearchFragment questionSearchFragment = QuestionSearchFragment
						.newInstance(question, keyword);
				QuestionMiningFragment questionMiningFragment = QuestionMiningFragment
						.newInstance(question, keyword);
				fragments.add(questionSearchFragment);
				fragments.add(questionMiningFragment);
				pagerAdapter.notifyDataSetChanged();
				firstSearch = false;
			} else {
				// getItem can return null if a page has not been created, hence the null
				// checks below.
				QuestionSearchFragment questionSearchFragment = (QuestionSearchFragment) pagerAdapter
						.getItem(0);
				QuestionMiningFragment questionMiningFragment = (QuestionMiningFragment) pagerAdapter
						.getItem(1);
				if (questionSearchFragment != null) {
					questionSearchFragment.resetSearch(question, keyword);
				}
				if (questionMiningFragment != null) {
					questionMiningFragment.reload(question, keyword);
				}

			}
			// The keyboard is hidden on both paths so the results are not covered.
			AppUtils.hideKeyboard(getApplicationContext(), edtSearch);
			break;
		case R.id.btnLocation:
			CityListDialogFragment cityDialog = new CityListDialogFragment();
			// The listener is set after show(); a selection made in the dialog reaches
			// onCitySelected through it.
			cityDialog.show(getSupportFragmentManager(), null);
			cityDialog.setListener(this);

			break;
		case R.id.btnFilter:
			QuestionFilterDialogFragment filterFragment = new QuestionFilterDialogFragment();
			filterFragment.setListener(this);
			// The dialog starts from the current city, districts and purposes, and returns its
			// choice through onDistrictsAndPurposesLoaded.
			filterFragment.setCity(selectedCity);
			filterFragment.setDistricts(districts);
			filterFragment.setPurposes(purposes);
			filterFragment.show(getSupportFragmentManager(), null);
			break;
		case R.id.btnSort:
			QuestionOrderByDialogFragment orderDialog = new QuestionOrderByDialogFragment();
			orderDialog.show(getSupportFragmentManager(), null);
			break;

		default:
			break;
		}
	}

	FragmentListPagerAdapter pagerAdapter;
	Question question;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_search);
		this.initViews();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	/**
	 * Moves the tab to the pager's current item on every scroll callback, so swiping pages updates
	 * the tab highlight.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		int position = viewPager.getCurrentItem();

		tabHost.setCurrentTab(position);

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	/**
	 * Moves the pager to the tapped tab's index: tab 0 shows the search results fragment, tab 1
	 * the mining fragment.
	 */
	@Override
	public void onTabChanged(String tabId) {
		int position = tabHost.getCurrentTab();
		viewPager.setCurrentItem(position);

	}

	/**
	 * Set to false by the first search, after which presses reload the existing pages and no new
	 * fragments are created.
	 */
	boolean firstSearch = true;
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();

}
