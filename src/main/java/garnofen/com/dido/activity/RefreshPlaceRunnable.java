/*
 * Updates the detail screen's counters, scores, progress bars and reviewed flag from a freshly
 * fetched Place. It does not rebind the name, address or other details. RefreshPlaceTask builds it
 * with the fetched place and runs it on the UI thread. The reviewed flag lands in loadPending,
 * which ReviewPlaceClickListener uses to block a second review.
 */
package garnofen.com.dido.activity;

import android.view.View;

import garnofen.com.dido.entities.Place;

class RefreshPlaceRunnable implements Runnable {

	final RefreshPlaceTask refreshTask;
	private final Place place;

	RefreshPlaceRunnable(RefreshPlaceTask refreshTask, Place place) {
		super();
		this.refreshTask = refreshTask;
		this.place = place;
	}

	@Override
	public void run() {
		// update counters
		refreshTask.activity.likeCountView.setText(String.valueOf(place.getNumberOfLike()));
		refreshTask.activity.reviewCountView.setText(String.valueOf(place.getNumberOfReview()));
		refreshTask.activity.checkInCountView.setText(String.valueOf(place.getNumberOfCheckin()));
		// update new point state
		refreshTask.activity.productPointView.setText(String.format("%.01f", place.getProductPoint()));
		refreshTask.activity.servicePointView.setText(String.format("%.01f", place.getServicePoint()));
		refreshTask.activity.pricePointView.setText(String.format("%.01f", place.getPricePoint()));
		refreshTask.activity.spacePointView.setText(String.format("%.01f", place.getSpacePoint()));
		// color progress bar
		refreshTask.activity.productProgress.setProgress((int) (place.getProductPoint() * 10));
		// Each bar takes ten times its score, truncated, so a score of 4.26 sets progress 42.
		refreshTask.activity.priceProgress.setProgress((int) (place.getPricePoint() * 10));
		refreshTask.activity.serviceProgress.setProgress((int) (place.getServicePoint() * 10));
		refreshTask.activity.spaceProgress.setProgress((int) (place.getSpacePoint() * 10));
		// average point
		refreshTask.activity.averagePointView.setText(String.format("%.01f", place.getAveRating()));
		// update reviewed status of this place
		refreshTask.activity.loadPending = place.isReviewed();
		
		// The adapter's count decides the rest. With entries, the more-reviews button is shown.
		// Otherwise all five score texts are overwritten with "-.-" after the formatted values
		// above were written, and the button is hidden.
		if (refreshTask.activity.reviewAdapter.getCount() > 0) {
			refreshTask.activity.moreReviewView.setVisibility(View.VISIBLE);
		} else {
			refreshTask.activity.averagePointView.setText("-.-");
			refreshTask.activity.productPointView.setText("-.-");
			refreshTask.activity.pricePointView.setText("-.-");
			refreshTask.activity.servicePointView.setText("-.-");
			refreshTask.activity.spacePointView.setText("-.-");
			// hide view more button
			refreshTask.activity.moreReviewView.setVisibility(View.GONE);
		}
	}
}
