/*
 * Shows a place's reviews in a pull-to-refresh list with a paging footer and handles the
 * per-review actions that ReviewAdapter forwards to it. onCreate wires the list, the hidden
 * footer, the refresh and last-item listeners and an adapter backed by the reviews list. Each
 * onResume starts a LoadReviewsTask for page 1, so the list reloads whenever the screen returns to
 * the foreground. Delete asks for confirmation first, while report and view-user open dialog
 * fragments only when the adapter's flag is true.
 */
package garnofen.com.dido.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import garnofen.com.dido.enums.ReportType;
import garnofen.com.dido.entities.Review;
import garnofen.com.dido.fragment.ReportDialogFragment;
import garnofen.com.dido.fragment.UserOtherProfileDialogFragment;
import garnofen.com.dido.utility.AppPreferences;

import java.util.ArrayList;

public class ReviewListActivity extends SherlockFragmentActivity implements
		ReviewActionListener {
	private ListView listView;
	PullToRefreshListView pullToRefreshList;
	View footerView;
	TextView loadMoreText;
	ProgressBar progressBar, footerProgressBar;
	long placeId;
	AppPreferences contextHelper;

	ReviewAdapter reviewAdapter;

	/**
	 * Nothing is deleted here: the confirmation dialog's positive button hands the review to
	 * DeleteReviewListener, and the negative button goes to CancelDialogListener3.
	 */
	@Override
	public void deleteReview(Review r) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		DeleteReviewListener dialogListener = new DeleteReviewListener(this, r);
		builder.setTitle("DiDo");
		builder.setMessage("Bạn có chắc chắn muốn xóa đánh giá không?");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setPositiveButton("Đồng ý", dialogListener);
		builder.setNegativeButton("Hu\u0309y bo\u0309", new CancelDialogListener3(this));

		builder.show();
	}

	@Override
	public void reportReview(boolean needToReport, long reviewId) {
		if (needToReport) {
			ReportDialogFragment reportDialogFragment = new ReportDialogFragment();
			reportDialogFragment.setReportType(ReportType.IMAGE);
			reportDialogFragment.setTargetId(reviewId);
			reportDialogFragment.show(getSupportFragmentManager(), null);
		}
	}

	@Override
	public void viewReviewUser(boolean needToView, long userId) {
		if (needToView) {
			UserOtherProfileDialogFragment fragment = new UserOtherProfileDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putLong("user_id", userId);
			fragment.setArguments(bundle);
			fragment.setStyle(DialogFragment.STYLE_NORMAL,
					android.R.style.Theme_Black_NoTitleBar);
			fragment.show(getSupportFragmentManager(), null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.review_list);
		contextHelper = new AppPreferences(this.getApplicationContext());
		pullToRefreshList = (PullToRefreshListView) findViewById(R.id.lv_review_list);
		listView = pullToRefreshList.getRefreshableView();
		progressBar = (ProgressBar) findViewById(R.id.pb_review_list);
		// placeId is 0 when the starting intent carries no "placeId" extra.
		placeId = getIntent().getLongExtra("placeId", 0);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The footer starts GONE and is added before setAdapter, which ListView requires on older
		// platform versions.
		footerView = inflater.inflate(R.layout.paging_list_footer, null, false);
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);
		loadMoreText = (TextView) footerView.findViewById(R.id.tvLoadMore);
		footerProgressBar = (ProgressBar) footerView
				.findViewById(R.id.progressBar);

		pullToRefreshList.setOnRefreshListener(new ReviewRefreshListener(this));
		pullToRefreshList
				.setOnLastItemVisibleListener(new ReviewLastItemListener(this));
		progressBar = (ProgressBar) findViewById(R.id.pb_review_list);
		// The adapter shares the reviews list, so rows added to that list show up once the adapter
		// is notified.
		reviewAdapter = new ReviewAdapter(getApplicationContext(), reviews);
		reviewAdapter.setActionListener(this);
		listView.setAdapter(reviewAdapter);
	}

	ArrayList<Review> reviews = new ArrayList<Review>();
	int totalPages;

	@Override
	protected void onResume() {
		super.onResume();
		// Page 1 is requested on every resume, the same starting value pageIndex holds.
		LoadReviewsTask loadReviewsTask = new LoadReviewsTask(this);
		loadReviewsTask.execute(1);

	}

	int pageIndex = 1;

}
