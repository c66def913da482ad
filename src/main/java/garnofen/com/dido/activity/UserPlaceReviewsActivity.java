/*
 * Lists reviews in a pull-to-refresh list with a paging footer and answers the delete and
 * view-user actions raised by the review adapter. onCreate sets the shared user_question_list
 * layout and calls initViews. initViews binds a ReviewAdapter over the reviews list and attaches
 * the item-click, refresh and last-item listeners, each given this activity. Every onResume starts
 * LoadReviewsTask2 for page 1, so the list reloads whenever the screen comes back to the
 * foreground.
 */
package garnofen.com.dido.activity;

import android.app.AlertDialog;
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
import garnofen.com.dido.adapter.ReviewActionListener;
import garnofen.com.dido.adapter.ReviewAdapter;
import garnofen.com.dido.entities.Review;
import garnofen.com.dido.fragment.UserOtherProfileDialogFragment;
import garnofen.com.dido.utility.AppPreferences;

import java.util.ArrayList;

public class UserPlaceReviewsActivity extends SherlockFragmentActivity implements ReviewActionListener {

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
    ReviewAdapter adapter;
    /**
     * Created once per activity and handed to the adapter in initViews.
     */
    ArrayList<Review> reviews = new ArrayList<Review>();
    int pageIndex;
    private TextView headerText;

    public void initViews() {
        userUtils = new AppPreferences(UserPlaceReviewsActivity.this);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        headerText = (TextView) findViewById(R.id.tvHeader);
        // The header is set in code because the layout is shared with the question list screens.
        headerText.setText("Đánh giá");

        listContainer = (PullToRefreshListView) findViewById(R.id.lvQuestion);
        listView = listContainer.getRefreshableView();

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The footer is inflated with no parent and starts hidden. Since initViews runs only from
        // onCreate, the footer is added exactly once, before the first load.
        footerView = inflater.inflate(R.layout.paging_list_footer, null, false);
        footerView.setVisibility(View.GONE);

        listView.addFooterView(footerView);

        loadMoreText = (TextView) findViewById(R.id.tvLoadMore);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        adapter = new ReviewAdapter(getApplicationContext(), reviews);
        listView.setAdapter(adapter);
        adapter.setActionListener(this);
        listView.setOnItemClickListener(new ReviewItemClickListener(this));

        listContainer.setOnRefreshListener(new ReviewRefreshListener2(this));
        listContainer.setOnLastItemVisibleListener(new ReviewLastItemListener2(this));
    }

    @Override
    public void deleteReview(Review review) {
        // Nothing is deleted here: only the positive button's ReviewDeleteConfirmListener acts on
        // the review, and the negative button's listener receives only the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("DiDo");
        builder.setMessage("Bạn có chắc chắn muốn xóa đánh giá không?");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setPositiveButton("Đồng ý", new ReviewDeleteConfirmListener(this, review));
        builder.setNegativeButton("Hu\u0309y bo\u0309", new DialogCancelListener(this));
        builder.show();
    }

    @Override
    public void reportReview(boolean report, long reviewId) {

    }

    @Override
    public void viewReviewUser(boolean avatar, long userId) {
        // The profile opens only when the tap came from the avatar; other taps are ignored. The
        // user id goes under "user_id" with a full-screen, no-title theme.
        if (avatar) {
            UserOtherProfileDialogFragment userDialog = new UserOtherProfileDialogFragment();
            Bundle args = new Bundle();
            args.putLong("user_id", userId);
            userDialog.setArguments(args);
            userDialog.setStyle(0, android.R.style.Theme_Black_NoTitleBar);
            userDialog.show(getSupportFragmentManager(), null);
        }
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
        LoadReviewsTask2 loadReviewsTask = new LoadReviewsTask2(this);
        loadReviewsTask.execute(1);
    }
}
