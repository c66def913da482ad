/*
 * Dispatches a review row's popup menu choice by item id. Id 1 reports the review and id 3 deletes
 * it through the action listener. Id 2 starts PlaceReviewActivity with the review, its place id
 * and an isReviewdPlace flag of true.
 */
package garnofen.com.dido.adapter;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import garnofen.com.dido.activity.PlaceReviewActivity;
import garnofen.com.dido.entities.Review;

class ReviewMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final Review review;
    final ReviewAdapter owner;

    ReviewMenuListener(ReviewAdapter owner, Review review) {
        this.owner = owner;
        this.review = review;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case 1:
                owner.actionListener.reportReview(true, review.getReviewId());
                break;
            case 2:
                Intent editIntent = new Intent(owner.context, PlaceReviewActivity.class);
                // The new-task flag is needed because the adapter's context may not be an
                // Activity.
                editIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                editIntent.putExtra("isReviewdPlace", true);
                editIntent.putExtra("reviewobject", review);
                editIntent.putExtra("placeId", review.getPlaceId());
                owner.context.startActivity(editIntent);
                break;
            case 3:
                owner.actionListener.deleteReview(review);
                break;
        }
        // Returning false leaves the click unconsumed; any other id does nothing.
        return false;
    }
}
