package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

/**
 * Loads one page of nearby places; the execute argument is the page number.
 */
public class LoadPlacesTask extends AsyncTask<Integer, Void, ArrayList<Place>> {
    final PlaceToCheckInActivity activity;
    public LoadPlacesTask(PlaceToCheckInActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.footerProgress.setVisibility(View.VISIBLE);
        activity.loadMoreText.setVisibility(View.INVISIBLE);
    }

    @Override
    protected ArrayList<Place> doInBackground(Integer... params) {
        // totalCount stores the requested page, not a count. onPostExecute treats 1 as a refresh
        // and anything else as load-more.
        activity.totalCount = params[0];

        return PlaceService.getNearbyPlaces(activity.location.get(0), activity.location.get(1), params[0]);
    }

    @Override
    protected void onPostExecute(ArrayList<Place> result) {
        if (activity.loadingProgress != null) {
            activity.loadingProgress.setVisibility(View.GONE);
        }
        // On a null result the list keeps its rows; a page-1 refresh is ended, and a later page
        // hides the footer and is stepped back.
        if (result != null) {
            // Page 1 replaces the list and ends the pull-to-refresh; later pages append and hide
            // the footer.
            if (activity.totalCount == 1) {
                activity.places.clear();
                activity.pullToRefreshList.onRefreshComplete();
            }
            else {
                activity.footerProgress.setVisibility(View.INVISIBLE);
                activity.footerView.setVisibility(View.GONE);
            }

            // Gán mảng vào danh sách
            for (Place place : result) {
                activity.places.add(place);
            }

            activity.adapter.notifyDataSetChanged();
        } else if (activity.totalCount == 1) {
            activity.pullToRefreshList.onRefreshComplete();
        } else {
            activity.footerProgress.setVisibility(View.INVISIBLE);
            activity.footerView.setVisibility(View.GONE);
            // The failed page is asked for again on the next tap.
            activity.currentPage--;
        }
    }
}
