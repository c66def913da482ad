/*
 * Runs one page of a mining search. doInBackground calls PlaceService.getFilteredPlaces on the
 * fixed mining endpoint with the page, query, place, category, sort and radius given at
 * construction, and onPostExecute hands the result to showPlaces. onPreExecute shows the
 * full-screen spinner only while the list is empty, and the footer spinner every time. showPlaces
 * hides the spinners, ends a page-1 refresh, then replaces or appends rows, or shows the no-result
 * text when nothing is listed.
 */
package garnofen.com.dido.fragment;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

class MiningSearchTask extends AsyncTask<Void, ArrayList<Place>, ArrayList<Place>> {

    final PlaceMiningFragment fragment;
    /**
     * The page to fetch; 1 marks a refresh whose rows replace the list.
     */
    private final int pageNumber;
    private final String query;
    private final Place place;
    private final String category;
    private final String sortBy;
    private final long radius;

    MiningSearchTask(PlaceMiningFragment fragment, int pageNumber, String query, Place place, String category, String sortBy, long radius) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
        this.query = query;
        this.place = place;
        this.category = category;
        this.sortBy = sortBy;
        this.radius = radius;
    }

    protected ArrayList<Place> loadPlaces(Void... voids) {
        return PlaceService.getFilteredPlaces("http://places.example/api/place_mining/mining_search", pageNumber, query, place, category, sortBy, radius);
    }

    protected void showPlaces(
            ArrayList<Place> places) {
        // The spinners and footer are hidden only when loadingProgress exists.
        if (fragment.loadingProgress != null) {
            fragment.loadingProgress.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.INVISIBLE);
            fragment.footerView.setVisibility(View.GONE);
        }
        // Page 1 ends the refresh animation whether or not results came back.
        if (pageNumber == 1) {
            fragment.pullToRefreshList.onRefreshComplete();
        } else if (places == null) {
            // The failed page is asked for again on the next tap.
            fragment.page--;
        }
        if (places != null && places.size() > 0) {
            // Page 1 replaces the list; later pages append.
            if (pageNumber == 1) {
                fragment.places.clear();
            }
            for (Place place : places) {
                fragment.places.add(place);
            }
            fragment.adapter.notifyDataSetChanged();
        } else if (fragment.places.size() < 1) {
            fragment.noResultText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ArrayList<Place> doInBackground(Void... voids) {
        return loadPlaces(voids);
    }

    @Override
    protected void onPostExecute(ArrayList<Place> places) {
        showPlaces(places);
    }

    @Override
    protected void onPreExecute() {
        // On an empty list, the big spinner replaces the no-result text; otherwise only the footer
        // spinner shows.
        if (fragment.places.size() < 1) {
            fragment.loadingProgress.setVisibility(View.VISIBLE);
            fragment.noResultText.setVisibility(View.GONE);
        }
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.loadMoreText.setVisibility(View.INVISIBLE);
    }
}
