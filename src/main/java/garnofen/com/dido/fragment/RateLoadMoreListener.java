/*
 * Tapping the footer starts a RatePlacesLoadTask for the next page; page is incremented first, so
 * page 1 requests 2.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class RateLoadMoreListener implements View.OnClickListener {
    final RateLastItemListener listener;

    RateLoadMoreListener(RateLastItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        RatePlacesLoadTask task = new RatePlacesLoadTask(listener.fragment);
        task.execute(++listener.fragment.page);
    }

}
