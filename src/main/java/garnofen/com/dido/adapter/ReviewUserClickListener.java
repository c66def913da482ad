/*
 * Passes the review author's id to the ReviewAdapter's action listener when the name is tapped,
 * the same call the avatar listener makes.
 */
package garnofen.com.dido.adapter;

import android.view.View;

import garnofen.com.dido.entities.Review;

class ReviewUserClickListener implements View.OnClickListener {
    private final Review review;
    final ReviewAdapter owner;

    ReviewUserClickListener(ReviewAdapter owner, Review review) {
        this.owner = owner;
        this.review = review;
    }

    @Override
    public void onClick(View view) {
        owner.actionListener.viewReviewUser(true,review.getUser().getUserId());
    }
}
