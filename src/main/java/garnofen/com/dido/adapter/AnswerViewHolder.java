/*
 * Caches the child views of one answer row. AnswerAdapter.getView looks them up once at inflation,
 * keeps this holder in the row's tag, and reuses them when the row is recycled.
 */
package garnofen.com.dido.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AnswerViewHolder {
    TextView nameText;
    LinearLayout placeTagLayout;
    TextView contentText;
    TextView voteCountText;
    TextView dateText;
    TextView voteText;
    TextView chooseText;
    LinearLayout placeTagMultiLayout;
    TextView choicedPlaceText;
    ImageView isAnswerImage;
    ImageView avatarImage;
    ImageView menuImage;
    ImageView likeImage;
    ImageView locationImage;
    final AnswerAdapter adapter;

    public AnswerViewHolder(AnswerAdapter adapter) {
        this.adapter = adapter;
    }
}
