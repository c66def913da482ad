/*
 * Shows nearby places as a pull-to-refresh list inside a sliding drawer placed over a map.
 * onCreateView reads the current location and shows a toast when the preferences report it
 * unknown. It also wires the drawer, the list and the retry button to same-package listener
 * classes, then starts one NearMeLoadTask. onActivityCreated finds or adds the SupportMapFragment.
 * The first onResume after that takes its map, centres it on the stored location and attaches an
 * info-window listener. Unlike the other place lists, loading here starts once per view creation
 * rather than on each resume.
 */
package garnofen.com.dido.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.PlaceMapListAdapter;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class PlaceListNearMeFragment extends Fragment {

	PullToRefreshListView pullToRefreshList;
	ProgressBar mainProgressBar, pagingProgressBar;
	PlaceMapListAdapter adapter;
	ListView listView;
	AppPreferences locationTracker;
	/**
	 * onResume reads index 0 as latitude and index 1 as longitude, so this list must hold at least
	 * two values by then.
	 */
	ArrayList<Double> location = new ArrayList<Double>();
	View footerView;
	Button handleButton;
	SlidingDrawer drawer;
	TextView loadMoreText;
	ArrayList<Place> places = new ArrayList<>();
	int page = 1;
	int totalCount;
	GoogleMap googleMap;
	private SupportMapFragment mapFragment;

	ArrayList<Marker> markers = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.place_list_nearby_map_view,
				container, false);
		locationTracker = new AppPreferences(getActivity());
		// The location is read once per view creation; later resumes reuse this value.
		location = AppUtils.getCurrentLocation(getActivity());
		if (!locationTracker.isKnow()) {
			AppUtils.showToast(
					getActivity(),
					getActivity().getResources().getString(
							R.string.on_location));
		}
		handleButton = (Button) view
				.findViewById(R.id.handle_place_list_nearby_map_view);
		drawer = (SlidingDrawer) view
				.findViewById(R.id.slidingDrawer_place_list_nearby_map_view);
		// Drawer open and close events go to helper listeners that receive this fragment, so they
		// can reach its package-access fields.
		drawer.setOnDrawerCloseListener(new NearMeDrawerCloseListener(this));
		drawer.setOnDrawerOpenListener(new NearMeDrawerOpenListener(this));
		
		pullToRefreshList = (PullToRefreshListView) view
				.findViewById(R.id.lv_place_list_nearby_map_view);
		
		listView = pullToRefreshList.getRefreshableView();

		LayoutInflater inflater2 = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater2.inflate(R.layout.paging_list_footer, null,
				false);
		// The footer starts hidden and is added before the adapter, as in the other place lists.
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);

		loadMoreText = (TextView) view.findViewById(R.id.tvLoadMore);
		pagingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		pullToRefreshList.setOnItemClickListener(new NearMeItemClickListener(this));
		pullToRefreshList.setOnRefreshListener(new NearMeRefreshListener(this));
		pullToRefreshList
				.setOnLastItemVisibleListener(new NearMeLastItemListener(
						this));
		mainProgressBar = (ProgressBar) view
				.findViewById(R.id.progressBar2);

		if (getActivity() != null) {
			adapter = new PlaceMapListAdapter(getActivity(), places);
			if (listView != null)
				listView.setAdapter(adapter);
		}
		NearMeLoadTask task = new NearMeLoadTask(this);
		// The single initial load runs here, after the adapter is attached to the places list.
		task.execute(1);

		// The retry button gets its own listener bound to this fragment.
		view.findViewById(R.id.btn_more_place_list_nearby_map_view)
				.setOnClickListener(new NearMeRetryClickListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onActivityCreated has run by now, so mapFragment is set. The null check limits map setup
		// to the first resume of this fragment instance.
		if (googleMap == null) {
			googleMap = mapFragment.getMap();
			googleMap.setMyLocationEnabled(true);
			// For example, location [lat, lng] centres the camera on LatLng(lat, lng) at zoom 15.
			googleMap
					.moveCamera(CameraUpdateFactory
							.newCameraPosition(new CameraPosition.Builder().target(
									new LatLng(location.get(0), location.get(1)))
									.zoom(15.0F).build()));
			// Taps on a marker's info window are passed to a listener holding this fragment.
			googleMap.setOnInfoWindowClickListener(new NearMeMarkerClickListener(this));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// The map lives in the fragment manager. A new one is added only when none was
		// restored under R.id.map1, so recreation reuses the existing map fragment.
		FragmentManager fm = getFragmentManager();
		mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.map1);

		if (mapFragment == null) {
			mapFragment = SupportMapFragment.newInstance();
			// replace puts the new map into the R.id.map1 container. The commit runs
			// asynchronously, so the map fragment attaches after this method returns.
			fm.beginTransaction().replace(R.id.map1, mapFragment).commit();
		}

	}

}
