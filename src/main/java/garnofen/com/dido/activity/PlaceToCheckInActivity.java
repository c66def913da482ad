/*
 * Shows a paged, pull-to-refresh list of places to check in. initViews wires the list, its hidden
 * load-more footer, and the item click, refresh and last-item listeners, each built with this
 * activity. It loads page 1 through LoadPlacesTask when the stored session reports isKnow;
 * otherwise it hides the spinner and shows the no-location text.
 */
package garnofen.com.dido.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.PlaceAdapter;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class PlaceToCheckInActivity extends SherlockFragmentActivity {
	ListView listView;
	PlaceAdapter adapter;
	ProgressBar loadingProgress, footerProgress;
    private AppPreferences session;
    private TextView noLocationText;
	TextView loadMoreText;
	View footerView;
	PullToRefreshListView pullToRefreshList;
	int totalCount;
	ArrayList<Place> places = new ArrayList<Place>();
	/**
	 * Page counter, starting at 1 to match the first load in initViews.
	 */
	int currentPage = 1;
    ArrayList<Double> location = new ArrayList<Double>();

    public void initViews() {
        session = new AppPreferences(this);
        location = AppUtils.getCurrentLocation(this);
        loadingProgress = (ProgressBar)findViewById(R.id.loading_progress);
        pullToRefreshList = (PullToRefreshListView)findViewById(R.id.lvPlaces);
        listView = pullToRefreshList.getRefreshableView();
        noLocationText = (TextView)findViewById(R.id.tvNoLocation);
        adapter = new PlaceAdapter(getApplicationContext(), places);
        listView.setAdapter(adapter);

        footerView = ((LayoutInflater)this.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.paging_list_footer, null, false);

        // The footer is added hidden, so it takes no space until it is made visible.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        loadMoreText = (TextView)findViewById(R.id.tvLoadMore);
        footerProgress = (ProgressBar)findViewById(R.id.progressBar);
        listView.setOnItemClickListener(new PlaceItemClickListener(this));
        pullToRefreshList.setOnRefreshListener(new PlaceRefreshListener(this));
        pullToRefreshList.setOnLastItemVisibleListener(new LoadMoreListener(this));
        // With isKnow false no load task starts, so places stays empty and the list shows nothing.
        if (session.isKnow()) {
            new LoadPlacesTask(this).execute(1);
            noLocationText.setVisibility(View.GONE);
        }
        else {
            loadingProgress.setVisibility(View.GONE);
            noLocationText.setVisibility(View.VISIBLE);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.places_to_check_in_list);
        initViews();
	}
}
