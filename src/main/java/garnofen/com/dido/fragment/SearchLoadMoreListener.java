/*
 * Tapping the footer asks the search fragment to load its next page, reusing the current place and
 * text with the session's order, token and user id.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class SearchLoadMoreListener implements View.OnClickListener {
    final SearchLastItemListener listener;

    SearchLoadMoreListener(SearchLastItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // page is incremented before the call, so page 1 requests 2; with no place set, nothing is
        // loaded and page stays unchanged.
        if(listener.fragment.place!=null)
            listener.fragment.loadPlaces(listener.fragment.place, ++listener.fragment.page, listener.fragment.session.getPlaceOrderBy(), listener.fragment.text, listener.fragment.session.getAuthToken(), listener.fragment.session.getUserId());
    }

}
