/*
 * When the confirm button of the delete dialog is pressed, starts a background deletion of the
 * review captured at construction. Which button was pressed is not checked.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

import garnofen.com.dido.entities.Review;

class ReviewDeleteConfirmListener implements DialogInterface.OnClickListener {

	final UserPlaceReviewsActivity activity;
	private final Review review;

	ReviewDeleteConfirmListener(UserPlaceReviewsActivity view, Review review) {
		this.activity = view;
		this.review = review;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		new DeleteReviewTask3(activity).execute(review);
	}

}
