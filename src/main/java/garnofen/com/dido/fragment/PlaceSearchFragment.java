/*
 * Shows place search results for a place and text passed in through newInstance arguments, in a
 * pull-to-refresh list with a paging footer that starts hidden. onCreateView inflates the layout
 * and calls initViews, which reads the arguments, finds the views, binds a PlaceAdapter to places,
 * registers search click, refresh and last-item listeners, and starts the first load. Every load
 * goes through loadPlaces, which starts a PlaceSearchTask. search replaces the query and resets
 * paging before loading again. The package-private fields are the state that those same-package
 * listeners and tasks can read and change.
 */
package garnofen.com.dido.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.PlaceAdapter;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppPreferences;

import java.util.ArrayList;

public class PlaceSearchFragment extends Fragment{
	
	PullToRefreshListView pullToRefreshList;
	PlaceAdapter adapter;
	ProgressBar progressBar;
	View footerView;
    TextView loadMoreText;
    TextView noResultText;
    
    AppPreferences session;
    
    ListView listView;
	
    private View rootView;
    int page = 1;
    ProgressBar loadingProgress;
    ArrayList<Place> places = new ArrayList<Place>();
    
    Place place = null;
    String text = "";
    
    
    /**
     * putSerializable requires a Serializable, so Place must implement it; initViews reads both
     * values back under the keys text and place.
     */
    public static final PlaceSearchFragment newInstance(Place place, String text)
    {
    	PlaceSearchFragment placeSearchFragment = new PlaceSearchFragment();
       
       Bundle bundle = new Bundle();
       bundle.putString("text", text);
       bundle.putSerializable("place", place);
       placeSearchFragment.setArguments(bundle);
       return placeSearchFragment;
    }
	
	public void initViews(View rootView) {
    	session = new AppPreferences(getActivity());
    	
		// Relies on arguments set by newInstance; with the plain constructor, getArguments has
		// nothing to read.
		place = (Place) getArguments().getSerializable("place");
		text = getArguments().getString("text");
		
		noResultText = (TextView) rootView.findViewById(R.id.tvNoResult);
        loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progress);
        
    	pullToRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.lvResult);
    	listView = pullToRefreshList.getRefreshableView();
    	LayoutInflater inflater1 = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView =  inflater1.inflate(R.layout.paging_list_footer, null, false);
        // Hidden at first and attached before setAdapter, as older ListView versions require.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        loadMoreText = (TextView) rootView.findViewById(R.id.tvLoadMore);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

      //for populating items from back end for list view
        adapter = new PlaceAdapter(getActivity(), places);
    	//And eventually, assigning the adapter to ListView
    	listView.setAdapter(adapter);

        listView.setOnItemClickListener(new SearchItemClickListener(this));
    	pullToRefreshList.setOnRefreshListener(new SearchRefreshListener(this));
    	
    	pullToRefreshList.setOnLastItemVisibleListener(new SearchLastItemListener(this));
    	
    	// Page-1 load, passing in order the place, the order-by preference, the text, the auth
    	// token and the user id.
    	loadPlaces(place, 1, session.getPlaceOrderBy(), text, session.getAuthToken(), session.getUserId());
    }
	
	/**
	 * Hands its arguments and this fragment to a new PlaceSearchTask, so each call runs its own
	 * task.
	 */
	public void loadPlaces(Place place, int page, String keyword, String lat, String lng, long cityId) {
		new PlaceSearchTask(this, page, keyword, place, lat, lng, cityId).execute();
	}
	
	/**
	 * Swaps in the new place and text, resets page to 1, clears places and notifies the adapter,
	 * then loads page 1; adapter and session are used, so initViews must have run first.
	 */
	public void search(Place place, String text) {
		this.place = place;
		this.text = text;
		page = 1;
		places.clear();
		adapter.notifyDataSetChanged();
		loadPlaces(this.place, 1, session.getPlaceOrderBy(), this.text, session.getAuthToken(), session.getUserId());
	}

	/**
	 * Only defers to the superclass.
	 */
	@Override
	public void onAttach(Activity activity) {
	    super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.place_search_fragment, container,
	        false);
		
		initViews(rootView);
	    return rootView;
	}
	
}
