/*
 * Shows a pull-to-refresh list of places backed by the places field, with a paging footer that
 * starts hidden. A LikePlacesTask is started on every resume. Clicks, refresh and last-item events
 * go to same-package Like… listener classes that each receive this fragment, and the fields have
 * package access so those helpers can reach them.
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

public class PlaceListLikeFragment extends SherlockFragment {

	PullToRefreshListView pullToRefreshList;
	ProgressBar mainProgressBar, pagingProgressBar;
	PlaceListAdapter adapter;
	ListView listView;
	AppPreferences locationTracker;
	View footerView;
	TextView loadMoreText;
	ArrayList<Place> places = new ArrayList<Place>();
	int page = 1;
	int totalCount;

	/**
	 * Builds the adapter on the places field and attaches it to the list. It does nothing when the
	 * fragment has no activity, and it needs listView already bound, so it runs at the end of
	 * onCreateView.
	 */
	private void setupAdapter() {

		if (getActivity() != null) {
			adapter = new PlaceListAdapter(getActivity(), places);
			if (listView != null)
				listView.setAdapter(adapter);
		}

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.place_list_fragment, container, false);
		pullToRefreshList = (PullToRefreshListView) view
				.findViewById(R.id.placeListView);
		locationTracker = new AppPreferences(getActivity());

		listView = pullToRefreshList.getRefreshableView();

		LayoutInflater inflater2 = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater2.inflate(R.layout.paging_list_footer, null,
				false);
		// The hidden footer is added before setupAdapter attaches the adapter.
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
		loadMoreText = (TextView) view.findViewById(R.id.tvLoadMore);
		pagingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		pullToRefreshList.setOnItemClickListener(new LikeItemClickListener(this));
		pullToRefreshList.setOnRefreshListener(new LikeRefreshListener(this));
		pullToRefreshList
				.setOnLastItemVisibleListener(new LikeLastItemListener(this));
		mainProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		setupAdapter();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		LikePlacesTask task = new LikePlacesTask(this);
		// A new task is started on each resume, so coming back to this screen reloads with
		// argument 1.
		task.execute(1);
	}

}
