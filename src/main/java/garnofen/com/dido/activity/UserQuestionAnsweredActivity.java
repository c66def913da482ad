/*
 * Shows a pull-to-refresh list of questions under a header set in code, with a hidden paging
 * footer. onCreate sets the user_question_list layout and calls initViews. initViews binds a
 * QuestionAdapter to the questions list and attaches the AnsweredQuestion item-click, refresh and
 * last-item listeners, each given this activity. Each onResume starts LoadAnsweredQuestionsTask
 * for page 1, so returning to the screen reloads the first page.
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

public class UserQuestionAnsweredActivity extends SherlockFragmentActivity {

    AppPreferences userUtils;
    PullToRefreshListView listContainer;
    ListView listView;
    ProgressBar progressBar;
    ProgressBar loadingProgress;
    View footerView;
    TextView loadMoreText;
    /**
     * The page counter starts at 1, matching the page that onResume requests.
     */
    int page = 1;
    QuestionAdapter adapter;
    /**
     * Created once per activity and passed to the adapter in initViews.
     */
    ArrayList<Question> questions = new ArrayList<Question>();
    int pageIndex;
    private TextView headerText;

    public void initViews() {
        userUtils = new AppPreferences(UserQuestionAnsweredActivity.this);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);

        listContainer = (PullToRefreshListView) findViewById(R.id.lvQuestion);
        listView = listContainer.getRefreshableView();
        adapter = new QuestionAdapter(this, questions);
        listView.setAdapter(adapter);

        headerText = (TextView) findViewById(R.id.tvHeader);
        // The header text is set here because this screen reuses the user_question_list layout
        // that the other user list screens also use.
        headerText.setText("Câu hỏi đã trả lời");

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
        listView.setOnItemClickListener(new AnsweredQuestionItemClickListener(this));

        listContainer.setOnRefreshListener(new AnsweredQuestionRefreshListener(this));
        listContainer.setOnLastItemVisibleListener(new AnsweredQuestionLastItemListener(this));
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
        LoadAnsweredQuestionsTask loadAnswersTask = new LoadAnsweredQuestionsTask(this);
        loadAnswersTask.execute(1);
    }
}
