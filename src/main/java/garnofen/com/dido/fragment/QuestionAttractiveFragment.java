/*
 * Shows a pull-to-refresh list of questions, with a paging footer that starts hidden and a button
 * for adding a question. onCreateView calls initViews, which finds the views and wires click,
 * refresh and last-item listeners that each receive this fragment. initViews then starts a
 * QuestionAttractiveTask for page 1, registers the list for a context menu and binds a
 * QuestionAdapter to questions. The add button opens QuestionMakeActivity only when an auth token
 * is stored; otherwise it shows a toast saying a login is needed. The package-private fields, such
 * as questions, page and pageCount, are what those same-package listeners and the task can reach.
 */
package garnofen.com.dido.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.QuestionMakeActivity;
import garnofen.com.dido.adapter.QuestionAdapter;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class QuestionAttractiveFragment extends SherlockFragment implements View.OnClickListener{

	ProgressBar progressBar;
	ProgressBar loadingProgress;
	View footerView;
    TextView loadMoreText;
	PullToRefreshListView pullToRefreshList;
	
	ArrayList<Question> questions = new ArrayList<Question>();
	QuestionAdapter adapter;
	AppPreferences session;
	
	private ImageView addButton;
	
	ListView listView;
	
	/**
	 * Page counter that starts at 1, the page the first task requests.
	 */
	int page = 1;
	int pageCount;
	
	public void initViews(View rootView) {
		session = new AppPreferences(getActivity());
		
		pullToRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.lvQuestion);
    	listView = pullToRefreshList.getRefreshableView();
    	LayoutInflater inflater1 = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView =  inflater1.inflate(R.layout.paging_list_footer, null, false);
        // Hidden at first and added before setAdapter, which older ListView versions require.
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);

        loadMoreText = (TextView) rootView.findViewById(R.id.tvLoadMore);
        addButton = (ImageView) rootView.findViewById(R.id.imgAddQuestion);
        addButton.setOnClickListener(this);

        loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progress);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);

        pullToRefreshList.setOnItemClickListener(new QuestionAttractiveItemClickListener(this));
    	pullToRefreshList.setOnRefreshListener(new QuestionAttractiveRefreshListener(this));
    	
    	pullToRefreshList.setOnLastItemVisibleListener(new QuestionAttractiveLastItemListener(this));	
    	
    	// Requests page 1 each time the view is created.
    	new QuestionAttractiveTask(this).execute(1);
    	
    	// Long-pressing a row now asks this fragment to build a context menu.
    	registerForContextMenu(listView);
		
		adapter = new QuestionAdapter(getActivity(), questions);
    	listView.setAdapter(adapter);
    	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	    View rootView = inflater.inflate(R.layout.question_list, container, false);
	    
	    initViews(rootView);
	    return rootView;
	}
	
	/**
	 * Only defers to the superclass.
	 */
	@Override 
    public void onCreateOptionsMenu(Menu menu, com.actionbarsherlock.view.MenuInflater inflater) { 
         super.onCreateOptionsMenu(menu, inflater);
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgAddQuestion:
			// TextUtils.isEmpty also treats a null token as empty, so a user with no token or a
			// blank one gets the toast instead of the activity.
			if(TextUtils.isEmpty(session.getAuthToken()))
				AppUtils.showToast(getActivity(), getActivity().getString(R.string.must_login));
			else
				startActivity(new Intent(getActivity(), QuestionMakeActivity.class));
			break;
		default:
			break;
		}
	}

}
