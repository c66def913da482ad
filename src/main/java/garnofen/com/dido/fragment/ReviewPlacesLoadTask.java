/*
 * Loads one page of places for the session's city, ordered by "review", into the fragment's list.
 * loadPlaces writes the requested page to fragment.pageCount. showPlaces reads pageCount back:
 * page 1 clears the list and ends the refresh, and later pages append and hide the footer.
 */
package garnofen.com.dido.fragment;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

public class ReviewPlacesLoadTask extends AsyncTask<Integer, ArrayList<Place>, ArrayList<Place>> {

    final PlaceListReviewFragment fragment ;

    protected ReviewPlacesLoadTask(PlaceListReviewFragment fragment) {
        this.fragment = fragment ;
    }

    protected ArrayList<Place> loadPlaces(Integer... page) {
        // pageCount holds the page number, for example 1 on a refresh and 2 on the first footer
        // tap after it.
        fragment.pageCount = page[0];
        return  PlaceService.getPlacesByCity(fragment.session.getCityId(), "review", page[0]);
    }

    protected void showPlaces(
            ArrayList<Place> places) {
        super.onPostExecute(places);
        if(fragment.loadingProgress.isShown() && fragment.loadingProgress!=null)
            fragment.loadingProgress.setVisibility(View.INVISIBLE);
        // A null result leaves the list and adapter untouched; the loading spinner is hidden, and a
        // pending pull-to-refresh is ended or the footer hidden.
        if (places != null) {
            if (fragment.pageCount == 1) {
                fragment.places.clear();
                fragment.pullToRefreshList.onRefreshComplete();
            }else {
                fragment.footerView.setVisibility(View.GONE);
            }
            for (Place place : places) {
                fragment.places.add(place);
            }
            fragment.adapter.notifyDataSetChanged();
        } else if (fragment.pageCount == 1) {
            fragment.pullToRefreshList.onRefreshComplete();
        } else {
            fragment.progressBar.setVisibility(View.INVISIBLE);
            fragment.footerView.setVisibility(View.GONE);
            // The failed page is asked for again on the next tap.
            fragment.page--;
        }
    }

    @Override
    protected ArrayList<Place> doInBackground(Integer... page) {
        return loadPlaces(page);
    }

    @Override
    protected void onPostExecute(ArrayList<Place> places) {
        showPlaces(places);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only the footer spinner is shown; the loading spinner is hidden in showPlaces but never
        // shown by this task.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.loadMoreText.setVisibility(View.INVISIBLE);
    }
}
