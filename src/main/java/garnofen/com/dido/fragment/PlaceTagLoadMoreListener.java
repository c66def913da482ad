/*
 * On a footer tap, fetches the next page of place results with the current search text, city and
 * session.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class PlaceTagLoadMoreListener implements View.OnClickListener {

    final PlaceTagLastItemListener parent;

    PlaceTagLoadMoreListener(PlaceTagLastItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        String searchText =parent.fragment.searchEdit.getText().toString();
        // The pre-increment stores the new page before the call. For example, page 2 becomes 3 and
        // page 3 is requested.
        parent.fragment.loadPlaces(parent.fragment.city.getCity_Id(), ++parent.fragment.page, searchText,parent.fragment.session.getAuthToken(),parent.fragment.session.getUserId());

    }
}
