/*
 * Tapping the footer starts a NewPlacesLoadTask for the fragment's next page; page is incremented
 * first, so page 1 requests 2.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class NearMeLoadMoreListener implements View.OnClickListener {
    final NewPlaceLastItemListener listener;

    NearMeLoadMoreListener(NewPlaceLastItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        NewPlacesLoadTask task = new NewPlacesLoadTask(listener.fragment);
        task.execute(++listener.fragment.page);
    }

}
