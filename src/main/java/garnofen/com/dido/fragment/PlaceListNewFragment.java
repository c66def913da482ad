/*
 * Shows a pull-to-refresh list of places backed by the places field, with a paging footer that
 * starts hidden. A NewPlacesLoadTask is started each time the fragment resumes. Item clicks,
 * pull-to-refresh and reaching the last item are handled by same-package NewPlace… listener
 * classes that each receive this fragment, and the fields have package access so those helpers can
 * reach them.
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

public class PlaceListNewFragment  extends SherlockFragment {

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
		// The footer is inflated without a parent, starts as GONE, and is added to the list before
		// the adapter is set.
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
		loadMoreText = (TextView) view.findViewById(R.id.tvLoadMore);
		pagingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		pullToRefreshList.setOnItemClickListener(new NewPlaceItemClickListener(this));
		pullToRefreshList.setOnRefreshListener(new NewPlaceRefreshListener(this));
		pullToRefreshList
				.setOnLastItemVisibleListener(new NewPlaceLastItemListener(this));
		mainProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		// The adapter is built on the places field and attached only when the fragment has an
		// activity and the list view was found.
		if (getActivity() != null) {
			adapter = new PlaceListAdapter(getActivity(), places);
			if (listView != null)
				listView.setAdapter(adapter);
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		NewPlacesLoadTask task = new NewPlacesLoadTask(this);
		// Every resume starts a fresh task with argument 1, so returning to this screen triggers
		// another load.
		task.execute(1);
	}

}
