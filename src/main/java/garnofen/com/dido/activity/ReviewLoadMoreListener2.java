package garnofen.com.dido.activity;

import android.view.View;

/**
 * On a footer tap, raises the activity's page counter and then loads that page: a counter of 1
 * fetches page 2.
 */
class ReviewLoadMoreListener2 implements View.OnClickListener {
	final ReviewLastItemListener2 owner;
	ReviewLoadMoreListener2(ReviewLastItemListener2 owner) { 
		this.owner = owner; 
	}
	@Override
	public void onClick(View v) {
		new LoadReviewsTask2(owner.activity).execute(++owner.activity.page);
	}
}
