/*
 * Passes the review author's id to the ReviewAdapter's action listener through viewReviewUser,
 * with isConfirm true, when the avatar is tapped.
 */
package garnofen.com.dido.adapter;

import android.view.View;

import garnofen.com.dido.entities.Review;

class ReviewAvatarClickListener implements View.OnClickListener {
    private final Review review;
    final ReviewAdapter owner;

    ReviewAvatarClickListener(ReviewAdapter owner, Review review) {
        this.owner = owner;
        this.review = review;
    }

    @Override
    public void onClick(View view) {
        owner.actionListener.viewReviewUser(true, review.getUser().getUserId());
    }
}
