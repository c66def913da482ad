/*
 * Tapping an image in the review's image list removes that path and redraws the list.
 */
package garnofen.com.dido.activity;

import android.view.View;
import android.widget.AdapterView;

class ReviewItemRemoveListener implements AdapterView.OnItemClickListener {
    final PlaceReviewActivity activity;

    ReviewItemRemoveListener(PlaceReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes imagePaths directly, so the rows must match that list in order.
        activity.imagePaths.remove(position);
        activity.imageAdapter.notifyDataSetChanged();
    }
}
