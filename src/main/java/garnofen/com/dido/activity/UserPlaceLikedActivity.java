/*
 * Lists Place items loaded by LikedPlacesTask, using the same user_question_list layout and paging
 * footer as the check-in screen. initViews creates an AppPreferences, binds the list, the footer
 * and a PlaceAdapter over places, then passes this activity to the click, refresh and last-item
 * listeners. Those listeners share its package-private fields. Each resume runs LikedPlacesTask
 * with argument 1, reloading the list whenever the screen comes back.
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

import java.util.ArrayList;

public class UserPlaceLikedActivity extends SherlockFragmentActivity {
    ListView listView;
    PlaceAdapter placesAdapter;
    ProgressBar loadingProgress;
    ProgressBar loadMoreProgress;
    private TextView headerText;
    AppPreferences userSession;
    TextView loadMoreText;
    /**
     * pageIndex starts at 0 and page at 1; neither changes in this class, so the listeners and the
     * task manage them.
     */
    int pageIndex;

    View footerView;
    PullToRefreshListView refreshListView;
    ArrayList<Place> places=new ArrayList<Place>();
    int page=1;
    public void initViews(){
        userSession=new AppPreferences(UserPlaceLikedActivity.this);
        loadingProgress=(ProgressBar)findViewById(R.id.loading_progress);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lvQuestion);
        listView = refreshListView.getRefreshableView();
        headerText = (TextView) findViewById(R.id.tvHeader);
        headerText.setText("Địa điểm yêu thích");

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView =layoutInflater.inflate(R.layout.paging_list_footer, null, false);

        footerView.setVisibility(View.GONE);
        // The footer is added hidden and before setAdapter, the order older ListView versions need
        // for it to show.
        listView.addFooterView(footerView);
        loadMoreText = (TextView) findViewById(R.id.tvLoadMore);
        loadMoreProgress=(ProgressBar)findViewById(R.id.progressBar);
        // The adapter is built with the application context, not the activity.
        placesAdapter=new PlaceAdapter(getApplicationContext(),places);
        listView.setAdapter(placesAdapter);
        listView.setOnItemClickListener(new UserPlaceLikedClickListener(UserPlaceLikedActivity.this));
        refreshListView.setOnRefreshListener(new UserPlaceLikedRefreshListener(UserPlaceLikedActivity.this));
        refreshListView.setOnLastItemVisibleListener(new UserPlaceLikedLastItemListener(UserPlaceLikedActivity.this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_question_list);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new LikedPlacesTask(UserPlaceLikedActivity.this).execute(1);
    }
}
