/*
 * Shows a pull-to-refresh list of places backed by the places field, with a paging footer that
 * starts hidden. A HotPlacesTask is started each time the fragment resumes. Item clicks,
 * pull-to-refresh and reaching the last item are handled by same-package listener classes that
 * each receive this fragment.
 */
package garnofen.com.dido.fragment;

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
import garnofen.com.dido.adapter.PlaceListAdapter;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppPreferences;

import java.util.ArrayList;

public class PlaceListHotFragment extends Fragment {

	/**
	 * These fields have package access, so the helper listeners and the task, which are given this
	 * fragment, can reach the views, adapter, places, page and totalCount.
	 */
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
		// The footer is inflated without a parent and starts as GONE. It is added to the list
		// before the adapter is set, an order that older ListView versions require.
		footerView = inflater2.inflate(R.layout.paging_list_footer, null,
				false);
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
		loadMoreText = (TextView) view.findViewById(R.id.tvLoadMore);
		pagingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		pullToRefreshList.setOnItemClickListener(new PlaceItemClickListener(
				this));
		pullToRefreshList.setOnRefreshListener(new PlaceRefreshListener(this));
		pullToRefreshList
				.setOnLastItemVisibleListener(new PlaceLastItemListener(
						this));
		mainProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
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

		HotPlacesTask task = new HotPlacesTask(this);
		// A new task runs on every resume, so each return to this screen starts another load with
		// argument 1.
		task.execute(1);
	}

}
