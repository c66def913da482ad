/*
 * Dialog for picking a place, with a search box, a city button and a pull-to-refresh result list
 * whose paging footer starts hidden. onCreateView builds the view through initViews, then removes
 * the dialog's title and background. initViews picks a city, either one set through setCity or
 * else the stored city with id 1. It then binds a PlaceAdapter to places and registers click,
 * refresh, last-item and key listeners that each receive this dialog. Loading goes through
 * loadPlaces, which starts a PlaceTagTask. The city button opens CityListDialogFragment with this
 * dialog as its listener, so a choice arrives through onCitySelected.
 */
package garnofen.com.dido.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.adapter.PlaceAdapter;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppPreferences;

import java.util.ArrayList;

public class PlaceTagDialogFragment extends DialogFragment implements View.OnClickListener, OnCitySelectedListener {
	EditText searchEdit;
	
	ListView listView;
	private Button locationButton;
	private Button cancelButton;
	AppPreferences session;
	PullToRefreshListView pullToRefreshList;
	PlaceAdapter adapter;
	ProgressBar progressBar;
	ProgressBar loadingProgress;
	TextView noResultText;
    TextView loadMoreText;
    View footerView;
	ArrayList<Place> places = new ArrayList<Place>();

	/**
	 * Page counter that starts at 1 and is package-private for the same-package listeners and
	 * task.
	 */
	int page = 1;
	/**
	 * Stays null until setCity or onCitySelected sets it; initViews fills in a default only while
	 * it is still null.
	 */
	City city;
	PlaceSelectedListener cityCallback;
	
	/**
	 * Passes every argument and this dialog to a new PlaceTagTask, so each call starts a separate
	 * task.
	 */
	public void loadPlaces(long type_id, int page, String pagingData, String text, long cityId) {
		new PlaceTagTask(this, type_id, page, pagingData, text, cityId).execute();
	}
	
	public void initViews(View view) {
		
		// Its DAO session is used below to look up the default city.
		MyApplication app = (MyApplication) getActivity().getApplication();
		
		session = new AppPreferences(getActivity());
        
		searchEdit = (EditText) view.findViewById(R.id.edtSearch);
		
		locationButton = (Button)view.findViewById(R.id.btnLocation);
		noResultText = (TextView) view.findViewById(R.id.tvNoResult);
        loadingProgress = (ProgressBar) view.findViewById(R.id.loading_progress);
        cancelButton = (Button)view.findViewById(R.id.btnCancel);
        locationButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
    	pullToRefreshList = (PullToRefreshListView) view.findViewById(R.id.lvResult);
    	listView = pullToRefreshList.getRefreshableView();
    	LayoutInflater inflater1 = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView =  inflater1.inflate(R.layout.paging_list_footer, null, false);
        // Hidden at first and added before setAdapter, which older ListView versions require.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        loadMoreText = (TextView) view.findViewById(R.id.tvLoadMore);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);  

        // setCity must run before the view is built for its city to win over the default; the
        // query expects at most one row with City_Id 1.
        if(city == null) {
        	city = app.getDaoSession().getCityDao().queryBuilder()
    				.where(CityDao.Properties.City_Id.eq(1L))
    				.unique();
        }
        
        locationButton.setText(city.getCity());
        
        //for populating items from back end for list view
        adapter = new PlaceAdapter(getActivity(), places);
    	//And eventually, assigning the adapter to ListView
    	listView.setAdapter(adapter);

        listView.setOnItemClickListener(new PlaceTagItemClickListener(this));
    	pullToRefreshList.setOnRefreshListener(new PlaceTagRefreshListener(this));
    	
    	pullToRefreshList.setOnLastItemVisibleListener(new PlaceTagLastItemListener(this));
    	
    	searchEdit.setOnKeyListener(new PlaceTagKeyListener(this));
	}

	/**
	 * Updates both the stored city and the button label; it uses locationButton, so it must run
	 * only after initViews.
	 */
	@Override
	public void onCitySelected(City city) {
		this.city = city;
		locationButton.setText(city.getCity());
	}
	
	public void setCityCallback(PlaceSelectedListener callback) {
		this.cityCallback = callback;
	}
	
	public void setCity(City city) {
		this.city = city;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel only dismisses, with no call to cityCallback.
		case R.id.btnCancel:
			this.dismiss();
			break;
		case R.id.btnLocation:
			// The city list is shown without a tag, and this dialog is registered as its listener
			// so onCitySelected gets the choice.
			CityListDialogFragment cityList = new CityListDialogFragment();
			cityList.show(getFragmentManager(), null);
			cityList.setListener(this);
			break;
		default:
			break;
		}
	}

			 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	 		 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.place_tag, container, false);
		
		initViews(view);
		
		// requestFeature has to come before the window's content is set up, so the title is
		// removed here while the view is being created.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT ));
	
		return view;
	}
}
