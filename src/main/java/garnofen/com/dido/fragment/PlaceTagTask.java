/*
 * Loads one page of place results for PlaceTagDialogFragment off the main thread and folds them
 * into the fragment's places list. onPreExecute shows the progress views. doInBackground calls
 * PlaceService.searchPlaces with the city, page, keyword, filter and type set at construction.
 * onPostExecute hides progress, closes the keyboard and updates the list. Page 1 clears the list
 * before the result is checked, so an empty or failed first page leaves the list empty.
 */
package garnofen.com.dido.fragment;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

class PlaceTagTask extends AsyncTask<Void, Void, ArrayList<Place>> {
    final PlaceTagDialogFragment fragment;
    private final long cityId;
    private final int page;
    private final String keyword;
    private final String filter;
    private final long typeId;

    PlaceTagTask(PlaceTagDialogFragment fragment, long cityId, int page, String keyword, String filter, long typeId) {
        this.fragment = fragment;
        this.cityId = cityId;
        this.page = page;
        this.keyword = keyword;
        this.filter = filter;
        this.typeId = typeId;
    }


    @Override
    protected ArrayList<Place> doInBackground(Void... params) {
        return fetchPlaces(params);
    }

    protected ArrayList<Place> fetchPlaces(Void[] params) {
        ArrayList<Place> places = PlaceService.searchPlaces(cityId, page, keyword,filter, typeId);

        return places;
    }

    @Override
    protected void onPostExecute(ArrayList<Place> places) {
        showPlaces(places);

    }

    protected void showPlaces(ArrayList<Place> places) {
        if (fragment.loadingProgress != null) {
            fragment.loadingProgress.setVisibility((View.GONE));
            fragment.progressBar.setVisibility(View.INVISIBLE);
            fragment.footerView.setVisibility(View.GONE);

        }
        // getActivity() returns null once the fragment is detached, so the keyboard is hidden only
        // while it is attached.
        if (fragment.searchEdit != null && fragment.getActivity() != null) {
            AppUtils.hideKeyboard(fragment.getActivity(), fragment.searchEdit);
        }
        // This runs whatever the outcome. For example, page 1 returning null leaves an empty list,
        // and the branch below then shows noResultText.
        if (page == 1) {
            fragment.places.clear();
            fragment.pullToRefreshList.onRefreshComplete();
            fragment.adapter.notifyDataSetChanged();
        }
        // A null or empty result on a later page keeps the current rows. The no-result text
        // shows only when nothing is listed.
        if (places != null && places.size() > 0) {

            for (Place loadedPlace : places) {
                fragment.places.add(loadedPlace);
            }


            fragment.adapter.notifyDataSetChanged();
        } else {
            if (places == null && page > 1) {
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

        // The full-size loading indicator shows only when nothing is listed yet. Later pages show
        // only the footer progress bar.
        if (fragment.places.size() < 1) {
            fragment.loadingProgress.setVisibility(View.VISIBLE);
            fragment.noResultText.setVisibility(View.GONE);
        }

        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.loadMoreText.setVisibility(View.INVISIBLE);
    }
}
