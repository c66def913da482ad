/*
 * Footer tap handler for the hot list. It raises the fragment's page by one first, then starts a
 * HotPlacesTask for the new page number.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class HotLoadMoreClickListener implements View.OnClickListener {
    final PlaceLastItemListener holder;

    HotLoadMoreClickListener(PlaceLastItemListener item) {
        holder = item;
    }

    @Override
    public void onClick(View v) {
        new HotPlacesTask(holder.fragment).execute(++holder.fragment.page);
    }
}
