/*
 * Shows questions loaded by QuestionNearMeLoadTask in a pull-to-refresh list with a hidden paging
 * footer, plus a button that opens QuestionMakeActivity. Before building the list, initViews fixes
 * currentLocation from AppUtils or from zero fallbacks, depending on session.isKnow(). It then
 * hands this fragment to same-package item-click, refresh and last-item listeners and to the task,
 * starts loading with the argument 1, and attaches the adapter. The package-private fields let
 * those helpers reach page, totalPages, questions, the location and the progress views.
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
import com.actionbarsherlock.view.MenuInflater;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.QuestionMakeActivity;
import garnofen.com.dido.adapter.QuestionAdapter;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class QuestionNearMeFragment extends SherlockFragment implements
		View.OnClickListener {
	PullToRefreshListView pullToRefreshList;
	ListView listView;
	View footerView;
	TextView loadMoreText;
	ProgressBar loadingProgress, progressBar;
	int page = 1;
	ArrayList<Question> questions = new ArrayList<Question>();
	QuestionAdapter adapter;
	int totalPages;
	AppPreferences session;
	/**
	 * Holds whatever AppUtils.getCurrentLocation returns, or two 0.0 entries when session.isKnow()
	 * is false.
	 */
	ArrayList<Double> currentLocation = new ArrayList<Double>();
	private ImageView addQuestionButton;

	public void initViews(View v) {
		session = new AppPreferences(getActivity());
		// The location is taken once here, before the load task starts, so a task reading this
		// field sees the value from view creation.
		if (session.isKnow()) {
			currentLocation = AppUtils.getCurrentLocation(getActivity());
		} else {
			currentLocation.add(0.0);
			currentLocation.add(0.0);
		}

		pullToRefreshList = (PullToRefreshListView) v
				.findViewById(R.id.lvQuestion);
		listView = pullToRefreshList.getRefreshableView();

		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(R.layout.paging_list_footer, null, false);
		footerView.setVisibility(View.GONE);
		// The hidden footer goes in before setAdapter, since older ListView versions refuse
		// footers added after an adapter.
		listView.addFooterView(footerView);

		loadMoreText = (TextView) v.findViewById(R.id.tvLoadMore);
		addQuestionButton = (ImageView) v.findViewById(R.id.imgAddQuestion);
		addQuestionButton.setOnClickListener(this);

		loadingProgress = (ProgressBar) v.findViewById(R.id.loading_progress);
		progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

		pullToRefreshList
				.setOnItemClickListener(new QuestionNearMeItemClickListener(this));
		pullToRefreshList
				.setOnRefreshListener(new QuestionNearMeRefreshListener(this));
		pullToRefreshList
				.setOnLastItemVisibleListener(new QuestionNearMeLastItemListener(this));
		// Started before the adapter exists, so any work the task does synchronously inside
		// execute() finds adapter still null.
		QuestionNearMeLoadTask task = new QuestionNearMeLoadTask(this);
		task.execute(1);

		// Registers the list so a long press asks this fragment for a context menu.
		registerForContextMenu(listView);

		adapter = new QuestionAdapter(getActivity(), questions);
		listView.setAdapter(adapter);

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgAddQuestion:
			// Writing a question needs a stored auth token. Otherwise only the must-login toast
			// appears.
			if (TextUtils.isEmpty(session.getAuthToken())) {
				AppUtils.showToast(getActivity(), getActivity().getString(R.string.must_login));
			} else {
				Intent intent = new Intent(getActivity(),
						QuestionMakeActivity.class);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.question_list, container, false);
		initViews(v);
		return v;
	}

}
