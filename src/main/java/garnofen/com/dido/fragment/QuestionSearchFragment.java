/*
 * Shows question search results in a pull-to-refresh list that has a load-more footer. newInstance
 * packs the search text and an optional Question into the arguments. onCreateView inflates the
 * layout, and initViews reads the arguments back, wires the list listeners and starts a SearchTask
 * for page 1. Most fields are package-visible, and this fragment is handed to the three list
 * listeners and to SearchTask. resetSearch swaps in new criteria and restarts from page 1.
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

public class QuestionSearchFragment extends Fragment {

    private View rootView;

    ProgressBar loadingProgress;

    PullToRefreshListView resultList;
    ListView listView;
    View loadMoreFooter;
    TextView loadMoreText, noResultText;
    ProgressBar loadMoreProgress;

    /**
     * Current results page. It starts at 1, and resetSearch sets it back to 1.
     */
    int page = 1;

    ArrayList<Question> questions = new ArrayList<Question>();
    QuestionAdapter adapter;

    /**
     * Optional Question that goes into the search. initViews overwrites it from the arguments,
     * where it may be null.
     */
    Question question = null;

    String searchText = "";

    AppPreferences prefs;

    /**
     * Question is stored with putSerializable, so it has to be Serializable.
     */
    public static final QuestionSearchFragment newInstance(Question question, String searchText) {
        QuestionSearchFragment fragment = new QuestionSearchFragment();

        Bundle args = new Bundle();
        args.putString("text", searchText);
        args.putSerializable("question", question);

        fragment.setArguments(args);
        return fragment;
    }

    public void initViews(View view) {
        prefs = new AppPreferences(getActivity());

        // getArguments() is null for an instance not built by newInstance, and these calls would
        // then throw.
        question = (Question) getArguments().getSerializable("question");
        searchText = getArguments().getString("text");

        noResultText = (TextView) view.findViewById(R.id.tvNoResult);
        loadingProgress = (ProgressBar) view.findViewById(R.id.loading_progress);

        resultList = (PullToRefreshListView) view.findViewById(R.id.lvResult);
        listView = resultList.getRefreshableView();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated with no parent and starts hidden. It is added before setAdapter,
        // which older ListView versions require for footer views.
        loadMoreFooter = inflater.inflate(R.layout.paging_list_footer, null, false);
        loadMoreFooter.setVisibility(View.GONE);
        listView.addFooterView(loadMoreFooter);
        loadMoreText = (TextView) view.findViewById(R.id.tvLoadMore);
        loadMoreProgress = (ProgressBar) view.findViewById(R.id.progressBar);

        adapter = new QuestionAdapter(getActivity(), questions);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new SearchItemClickListener2(this));

        resultList.setOnRefreshListener(new SearchRefreshListener2(this));

        resultList.setOnLastItemVisibleListener(new SearchLastItemListener2(this));

        // Every view creation runs this page-1 search, using the sort order, auth token and user
        // id stored in preferences.
        searchQuestions(question, 1, prefs.getQuestionOrderBy(), searchText, prefs.getAuthToken(), prefs.getUserId());
    }

    public void searchQuestions(Question question, int page, String orderBy, String query, String authToken, long userId) {
        // Each call creates and runs a new SearchTask. The page and criteria are passed in as
        // values rather than read from the fields.
        new SearchTask(this, page, orderBy, question, query, authToken, userId).execute();
    }

    /**
     * Clearing the list and notifying the adapter before the new search empties the screen at
     * once. This keeps old results from sitting beside new ones while the task runs.
     */
    public void resetSearch(Question question, String searchText) {
        this.question = question;
        this.searchText = searchText;
        page = 1;

        questions.clear();
        adapter.notifyDataSetChanged();
        searchQuestions(this.question, 1, prefs.getQuestionOrderBy(), this.searchText, prefs.getAuthToken(), prefs.getUserId());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.place_search_fragment, container, false);

        // Because setup runs here, each recreated view repeats it, including the first search.
        initViews(rootView);

        return rootView;
    }
}
