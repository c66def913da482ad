/*
 * Shows a pull-to-refresh list of UserActivity items for the user named by the auth_token and
 * user_id intent extras. initViews binds the list, a hidden paging footer and an adapter over the
 * activities list. It then hands this activity to the click, refresh and last-item listeners. Each
 * resume runs UserActivitiesLoadTask with argument 1, so the list reloads whenever the screen
 * returns.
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
import garnofen.com.dido.adapter.UserActivityAdapter;
import garnofen.com.dido.entities.UserActivity;

import java.util.ArrayList;

public class UserActivitiesActivity extends SherlockFragmentActivity {
     /**
      * Fields are package-private so the listeners and the load task, which receive this activity,
      * can reach the list, adapter, progress views, token and paging state.
      */
     ListView listView;
     UserActivityAdapter activitiesAdapter;
     ProgressBar loadingProgress;
    ProgressBar loadMoreProgress;
     private TextView headerText;
     TextView loadMoreText;
     View footerView;
     PullToRefreshListView refreshListView;
     ArrayList<UserActivity> activities=new ArrayList<UserActivity>();
   String authToken="";
    long userId=0;

    int pageIndex=0;
    public void initViews(){
        loadingProgress=(ProgressBar)findViewById(R.id.loading_progress);
        headerText = (TextView) findViewById(R.id.tvHeader);
        headerText.setText("Hoạt động");
        // A missing auth_token extra leaves authToken null rather than empty, and a missing
        // user_id gives 0.
        authToken=getIntent().getStringExtra("auth_token");
        userId=getIntent().getLongExtra("user_id",0);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lvQuestion);
        listView = refreshListView.getRefreshableView();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView =layoutInflater.inflate(R.layout.paging_list_footer, null, false);
        // The footer starts hidden and is added before setAdapter, which older ListView versions
        // require for a footer to appear.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        loadMoreText = (TextView) findViewById(R.id.tvLoadMore);
        loadMoreProgress=(ProgressBar)findViewById(R.id.progressBar);
        activitiesAdapter=new UserActivityAdapter(UserActivitiesActivity.this,activities);
        listView.setAdapter(activitiesAdapter);
        listView.setOnItemClickListener(new UserActivityClickListener2(UserActivitiesActivity.this));
        refreshListView.setOnRefreshListener(new UserActivitiesRefreshListener(UserActivitiesActivity.this));
        refreshListView.setOnLastItemVisibleListener(new UserActivitiesLastItemListener(UserActivitiesActivity.this));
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
        new UserActivitiesLoadTask(UserActivitiesActivity.this).execute(1);
    }
}
