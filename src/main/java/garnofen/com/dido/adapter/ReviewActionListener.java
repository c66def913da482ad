/*
 * Callbacks through which review row listeners hand profile, report and delete actions to the
 * hosting screen.
 */
package garnofen.com.dido.adapter;

import garnofen.com.dido.entities.Review;

public interface ReviewActionListener {
    public void viewReviewUser(boolean isConfirm, long reviewUserId);
    public void reportReview(boolean isConfirm, long reviewId);
    public void deleteReview(Review review);
}
