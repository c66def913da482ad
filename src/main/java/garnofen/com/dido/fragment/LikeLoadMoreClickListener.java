/*
 * Footer tap handler for the liked list. It raises the fragment's page by one, then loads that
 * page with a LikePlacesTask.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class LikeLoadMoreClickListener implements View.OnClickListener {
    final LikeLastItemListener holder;

    LikeLoadMoreClickListener(LikeLastItemListener item) {
        holder = item;
    }

    @Override
    public void onClick(View v) {
        new LikePlacesTask(holder.fragment).execute(++holder.fragment.page);
    }
}
