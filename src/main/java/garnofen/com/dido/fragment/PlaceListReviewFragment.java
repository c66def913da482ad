/*
 * Shows a pull-to-refresh list of places for review, with a paging footer that starts hidden.
 * onCreateView inflates the layout, builds the footer, and registers review click, refresh and
 * last-item-visible listeners that each receive this fragment, then binds the adapter. onResume
 * starts a ReviewPlacesLoadTask for page 1. The package-private fields, such as places, page and
 * pageCount, are the shared state that those same-package listeners and the task can reach.
 */
package garnofen.com.dido.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.PlaceListAdapter;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppPreferences;

import java.util.ArrayList;

public class PlaceListReviewFragment extends SherlockFragment{
	
	PlaceListAdapter adapter;
	ProgressBar progressBar;
	ProgressBar loadingProgress;
	PullToRefreshListView pullToRefreshList;
	/**
	 * Starts empty and is the list given to the adapter in bindAdapter.
	 */
	ArrayList<Place> places = new ArrayList<Place>();
	/**
	 * Page counter that starts at 1, matching the page onResume requests.
	 */
	int page = 1;
	int pageCount;
	View footerView;
    TextView loadMoreText;
	AppPreferences session;
	ListView listView;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.place_list_fragment, container, false);
		pullToRefreshList = (PullToRefreshListView) view.findViewById(R.id.placeListView);
		session = new AppPreferences(getActivity());

    	listView = pullToRefreshList.getRefreshableView();
    	LayoutInflater inflater1 = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView =  inflater1.inflate(R.layout.paging_list_footer, null, false);
        // Hidden at first and added before the adapter is set, because older ListView versions
        // refuse addFooterView after setAdapter.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        loadMoreText = (TextView) view.findViewById(R.id.tvLoadMore);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        pullToRefreshList.setOnItemClickListener(new ReviewItemClickListener(this));
    	pullToRefreshList.setOnRefreshListener(new ReviewRefreshListener(this));
    	
    	pullToRefreshList.setOnLastItemVisibleListener(new ReviewLastItemListener(this));

        loadingProgress = (ProgressBar) view.findViewById(R.id.progressBar1);

    	bindAdapter();
    	
		return view;
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this fragment always starts another page-1 load.
		new ReviewPlacesLoadTask(this).execute(1);
	}
	
	private void bindAdapter() {
		// When the fragment is detached or the list view is missing, the adapter is left unset.
		if(getActivity() != null) {
			adapter = new PlaceListAdapter(getActivity(), places);
        	if(listView != null) {
        		listView.setAdapter(adapter);
			}
		}
	}	
	
}
