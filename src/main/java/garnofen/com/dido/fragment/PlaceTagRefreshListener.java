/*
 * Handles pull-to-refresh on the place tag list. It stamps the refresh header with the current
 * date and time, hides the load-more footer, and reloads page 1 with the current search text, city
 * and session.
 */
package garnofen.com.dido.fragment;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PlaceTagRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
    final PlaceTagDialogFragment fragment;

    PlaceTagRefreshListener(PlaceTagDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The label shows abbreviated date and time, formatted by DateUtils for the device locale.
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The footer is hidden so no old load-more button stays visible while the list restarts.
        fragment.footerView.setVisibility(View.GONE);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        String searchText = fragment.searchEdit.getText().toString();
        fragment.page = 1;
        fragment.loadPlaces(fragment.city.getCity_Id(), 1, searchText, fragment.session.getAuthToken(), fragment.session.getUserId());

    }
}
