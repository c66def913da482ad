/*
 * Dialog button handler that starts a DeleteReviewTask for the review it holds. `which` is not
 * checked, so every button that uses this listener starts the deletion.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;

import garnofen.com.dido.entities.Review;

class ReviewDeleteClickListener implements DialogInterface.OnClickListener {

    final PlaceDetailActivity placeDetailActivity;
    private final Review review;

    ReviewDeleteClickListener(PlaceDetailActivity activity, Review review) {
        this.placeDetailActivity = activity;
        this.review = review;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new task is built on each click because an AsyncTask instance can be executed only
        // once.
        new DeleteReviewTask(placeDetailActivity).execute(review);
    }
}
