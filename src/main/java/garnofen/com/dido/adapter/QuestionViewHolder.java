package garnofen.com.dido.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one question row's child views so they are found once per inflated row, not on every
 * bind.
 */
class QuestionViewHolder {
    TextView nameView;
    TextView dateView;
    TextView titleView;
    TextView likeCountView;
    TextView commentCountView;
    TextView cityView;
    ImageView avatarView;
    ImageView answeredView;
    ImageView multipleView;
    ImageView closedView;
    ImageView likeView;
    ImageView commentIconView;

    final QuestionAdapter adapter;

    QuestionViewHolder(QuestionAdapter adapter) {
        this.adapter = adapter;
    }
}
