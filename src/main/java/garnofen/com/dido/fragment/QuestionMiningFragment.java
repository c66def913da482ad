/*
 * Lists questions fetched by QuestionMiningTask for a given question and search text, in a
 * pull-to-refresh list with a hidden paging footer. newInstance packs both inputs into the
 * arguments. initViews reads them back, builds the list and requests page 1, and reload swaps the
 * inputs and starts over. Item clicks, refresh and reaching the last item are handled by
 * same-package listener classes that receive this fragment, and the package-private fields let
 * them reach its state.
 */
package garnofen.com.dido.fragment;

import android.app.Activity;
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
import garnofen.com.dido.adapter.QuestionAdapter;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.utility.AppPreferences;

import java.util.ArrayList;

public class QuestionMiningFragment extends Fragment {
	TextView noResultText;
	ProgressBar progressBar, loadingProgress;
	TextView loadMoreText;
	PullToRefreshListView pullToRefreshList;
	ListView resultList;
	View footerView;

	int page = 1;
	ArrayList<Question> questions = new ArrayList<Question>();
	QuestionAdapter adapter;

	Question question = null;
	String searchText = "";
	private View rootView;
	AppPreferences session;

	/**
	 * Use this factory rather than the constructor, so the question and text live in the arguments
	 * bundle that the system keeps when it recreates the fragment.
	 */
	public static final QuestionMiningFragment newInstance(Question question,
			String text) {
		QuestionMiningFragment f = new QuestionMiningFragment();
		Bundle bdl = new Bundle();
		bdl.putString("text", text);
		bdl.putSerializable("question", question);
		f.setArguments(bdl);
		return f;
	}

	public void initViews(View v) {
		session = new AppPreferences(getActivity());
		question = (Question) getArguments().getSerializable("question");
		searchText = getArguments().getString("text");
		noResultText = (TextView) v.findViewById(R.id.tvNoResult);
		loadingProgress = (ProgressBar) v.findViewById(R.id.loading_progress);

		pullToRefreshList = (PullToRefreshListView) v
				.findViewById(R.id.lvResult);

		resultList = pullToRefreshList.getRefreshableView();

		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is added hidden and before setAdapter, because older ListView versions reject
		// addFooterView once an adapter is set.
		footerView = inflater.inflate(R.layout.paging_list_footer, null, false);
		footerView.setVisibility(View.GONE);
		resultList.addFooterView(footerView);

		loadMoreText = (TextView) v.findViewById(R.id.tvLoadMore);

		progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
		adapter = new QuestionAdapter(getActivity(), questions);

		resultList.setAdapter(adapter);

		resultList
				.setOnItemClickListener(new QuestionMiningItemClickListener(
						this));
		pullToRefreshList
				.setOnRefreshListener(new QuestionMiningRefreshListener(this));
		pullToRefreshList
				.setOnLastItemVisibleListener(new QuestionMiningLastItemListener(
						this));
		// Sort order, auth token and user id are read from preferences on every load, so an order
		// saved by QuestionOrderByDialogFragment applies to the next load or reload.
		loadQuestions(question, 1, session.getQuestionOrderBy(), searchText, session.getAuthToken(),
				session.getUserId());
	}

	public void loadQuestions(Question question, int page, String order,
			String text, String authToken, long userId) {
		QuestionMiningTask task = new QuestionMiningTask(this, page, order,
				question, text, authToken, userId);
		task.execute();
	}

	public void reload(Question question,String text) {
		this.question = question;
		searchText = text;
		// Paging is reset and the list emptied first, so rows from the old query are gone before
		// page 1 of the new one is requested.
		page = 1;
		questions.clear();
		adapter.notifyDataSetChanged();
		loadQuestions(this.question, 1, session.getQuestionOrderBy(), searchText, session.getAuthToken(),
				session.getUserId());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (View) inflater.inflate(R.layout.place_search_fragment,
				container, false);
		initViews(rootView);
		return rootView;
	}

}
