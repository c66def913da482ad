/*
 * Runs one page of a filtered place search off the main thread and merges the result into
 * PlaceSearchFragment's shared places list. onPreExecute shows the progress views. doInBackground
 * calls PlaceService.getFilteredPlaces with the values fixed at construction. onPostExecute hides
 * the progress views and either replaces the list (page 1) or appends to it. The fragment owns the
 * page counter; this task changes it only to step back after a later page returns null.
 */
package garnofen.com.dido.fragment;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

class PlaceSearchTask extends AsyncTask<Void, Void, ArrayList<Place>> {
    final PlaceSearchFragment fragment;
    /**
     * Query values are fixed when the task is built, and an AsyncTask runs once, so each new page
     * or search needs a new task.
     */
    private final int page;
    private final String keyword;
    private final Place place;
    private final String latitude;
    private final String longitude;
    private final long cityId;

    PlaceSearchTask(PlaceSearchFragment fragment, int page, String keyword, Place place, String latitude, String longitude, long cityId) {
        this.fragment = fragment;
        this.page = page;
        this.keyword = keyword;
        this.place = place;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityId = cityId;
    }

    @Override
    protected ArrayList<Place> doInBackground(Void... params) {
        return fetchPlaces(params);
    }

    protected ArrayList<Place> fetchPlaces(Void[] params) {
        ArrayList<Place> places = PlaceService.getFilteredPlaces("http://service.example/api/place_mining/search", page, keyword, place, latitude, longitude, cityId);
        return places;
    }

    @Override
    protected void onPostExecute(ArrayList<Place> places) {
        showPlaces(places);

    }

    protected void showPlaces(ArrayList<Place> places) {
        // The three progress views are hidden together, and only when loadingProgress exists.
        if (fragment.loadingProgress != null) {
            fragment.loadingProgress.setVisibility((View.GONE));
            fragment.progressBar.setVisibility(View.INVISIBLE);
            fragment.footerView.setVisibility(View.GONE);
        }
        if (places != null && places.size() > 0) {
            // Page 1 replaces the rows and ends the pull-to-refresh spinner. For example, page 1
            // with 5 results leaves exactly 5 rows, and page 2 with 5 more makes 10.
            if (page == 1) {
                fragment.places.clear();
                fragment.pullToRefreshList.onRefreshComplete();
            }
            for (Place loadedPlace : places) {
                fragment.places.add(loadedPlace);
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            // An empty but non-null later page leaves fragment.page advanced, so the next tap asks
            // for the page after it.
            if (page == 1) {
                fragment.pullToRefreshList.onRefreshComplete();
            } else if (places == null) {
                // The failed page is asked for again on the next tap.
                fragment.page--;
            }
            if (fragment.places.size() < 1) {
                fragment.noResultText.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    protected void onPreExecute() {
        // The full-size loading indicator shows only while the list is empty. Otherwise only the
        // footer progress bar marks a later page being fetched.
        if (fragment.places.size() < 1) {
            fragment.loadingProgress.setVisibility(View.VISIBLE);
            fragment.noResultText.setVisibility(View.GONE);
        }
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.loadMoreText.setVisibility(View.INVISIBLE);
    }
}
