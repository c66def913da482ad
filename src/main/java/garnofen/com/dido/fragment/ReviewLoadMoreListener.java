/*
 * Tapping the footer starts a ReviewPlacesLoadTask for the fragment's next page; page is
 * incremented first, so page 1 requests 2.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class ReviewLoadMoreListener implements View.OnClickListener {
    final ReviewLastItemListener listener;

    ReviewLoadMoreListener(ReviewLastItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        ReviewPlacesLoadTask task = new ReviewPlacesLoadTask(listener.fragment);
        task.execute(++listener.fragment.page);
    }

}
