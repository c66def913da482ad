/*
 * Lists questions in a pull-to-refresh list with a hidden paging footer. onCreate sets the
 * user_question_list layout and calls initViews. initViews binds a QuestionAdapter to the
 * questions list and attaches the item-click, refresh and last-item listeners, each given this
 * activity. Each onResume starts LoadQuestionsTask2 for page 1, so coming back to the screen
 * reloads the first page.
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
import garnofen.com.dido.adapter.QuestionAdapter;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.utility.AppPreferences;

import java.util.ArrayList;

public class UserQuestionActivity extends SherlockFragmentActivity {

    AppPreferences userUtils;
    PullToRefreshListView listContainer;
    ListView listView;
    ProgressBar progressBar;
    ProgressBar loadingProgress;
    View footerView;
    TextView loadMoreText;
    /**
     * The page counter starts at 1, the same page that onResume requests.
     */
    int page = 1;
    QuestionAdapter adapter;
    /**
     * Created once per activity and passed to the adapter in initViews.
     */
    ArrayList<Question> questions = new ArrayList<Question>();
    int pageIndex;

    public void initViews() {
        userUtils = new AppPreferences(UserQuestionActivity.this);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);

        listContainer = (PullToRefreshListView) findViewById(R.id.lvQuestion);
        listView = listContainer.getRefreshableView();
        adapter = new QuestionAdapter(this, questions);
        listView.setAdapter(adapter);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.paging_list_footer, null, false);
        // The footer starts hidden. Because initViews runs only from onCreate, it is added to the
        // list exactly once.
        footerView.setVisibility(View.GONE);

        listView.addFooterView(footerView);

        loadMoreText = (TextView) findViewById(R.id.tvLoadMore);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The listeners and the load task receive this activity, and the package-visible fields
        // above are what they can reach.
        listView.setOnItemClickListener(new QuestionItemClickListener3(this));

        listContainer.setOnRefreshListener(new QuestionRefreshListener(this));
        listContainer.setOnLastItemVisibleListener(new QuestionLastItemListener(this));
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
        LoadQuestionsTask2 loadQuestionsTask = new LoadQuestionsTask2(this);
        loadQuestionsTask.execute(1);
    }
}
