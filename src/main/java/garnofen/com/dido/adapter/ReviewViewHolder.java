/*
 * Fields for the child views of one review row, plus the ReviewAdapter that owns the row.
 */
package garnofen.com.dido.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReviewViewHolder {
    final ReviewAdapter owner;
    TextView titleText;
    TextView contentText;
    TextView voteText;
    ImageView avatarImage;
    ImageView likeImage;
    ImageView menuImage;
    TextView dateText;

    ReviewViewHolder(ReviewAdapter owner) {
        this.owner = owner;
    }
}
