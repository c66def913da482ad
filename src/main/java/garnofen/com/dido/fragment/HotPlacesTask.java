/*
 * Loads one page of the city's places, using the value "today", in the background and merges it
 * into the hot fragment's list on the UI thread. The requested page number passes from loadPlaces
 * to showPlaces through the fragment's totalCount field. Page 1 replaces the list and ends a
 * pull-to-refresh, and higher pages append. The fragment's page counter is raised by the caller,
 * and this task steps it back when a later page fails.
 */
package garnofen.com.dido.fragment;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

public class HotPlacesTask extends AsyncTask<Integer, Void, ArrayList<Place>> {

    final PlaceListHotFragment fragment;

    protected HotPlacesTask(PlaceListHotFragment context) {
        super();
        fragment = context;
    }


    protected ArrayList<Place> loadPlaces(Integer... pages) {
        // This runs on the background thread. totalCount here holds the requested page number, not
        // a count of items.
        fragment.totalCount = pages[0];

        ArrayList<Place> items = PlaceService.getPlacesByCity(fragment.locationTracker.getCityId(),
                "today", pages[0]);

        return items;
    }

    protected void showPlaces(ArrayList<Place> data) {
        super.onPostExecute(data);

        if (fragment.mainProgressBar.isShown() && fragment.mainProgressBar != null) {
            fragment.mainProgressBar.setVisibility(View.INVISIBLE);
        }

        // With null data, the list is left unchanged, and a page-1 refresh is ended or the footer
        // hidden.
        if (data != null) {
            // The first page replaces the list, later pages are appended
            if (fragment.totalCount == 1) {
                fragment.places.clear();

                fragment.pullToRefreshList.onRefreshComplete();
            } else {
                fragment.footerView.setVisibility(View.GONE);
            }

            for (Place place: data) {
                fragment.places.add(place);
            }

            fragment.adapter.notifyDataSetChanged();
        } else if (fragment.totalCount == 1) {
            fragment.pullToRefreshList.onRefreshComplete();
        } else {
            // Example: a tap at page 2 runs execute(3). If that returns null, page drops back to
            // 2, so the next tap requests 3 again.
            fragment.pagingProgressBar.setVisibility(View.INVISIBLE);
            fragment.footerView.setVisibility(View.GONE);
            // The failed page is asked for again on the next tap.
            fragment.page--;
        }
    }

    @Override
    protected ArrayList<Place> doInBackground(Integer... params) {
        return loadPlaces(params);
    }

    @Override
    protected void onPostExecute(ArrayList<Place> data) {
        showPlaces(data);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        fragment.pagingProgressBar.setVisibility(View.VISIBLE);
        fragment.loadMoreText.setVisibility(View.INVISIBLE);
    }
}
