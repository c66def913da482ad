/*
 * Dialog button handler that starts deleting the review it was built with, by running
 * DeleteReviewTask2 for the owning review list screen.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

import garnofen.com.dido.entities.Review;

class DeleteReviewListener implements DialogInterface.OnClickListener {
    final ReviewListActivity activity;
    private final Review review;

    DeleteReviewListener(ReviewListActivity activity, Review review) {
        this.activity = activity;
        this.review = review;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The task reads the review from the first element of this array.
        new DeleteReviewTask2(this.activity).execute(new Review[]{this.review});
    }
}
