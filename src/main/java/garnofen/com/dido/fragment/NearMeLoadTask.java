/*
 * Loads one page of places near the tracked location and shows them both as list rows and as map
 * markers. loadPlaces records the requested page in totalCount and queries
 * PlaceService.getNearbyPlaces with the first two location values, and it returns null when the
 * tracker reports no known location. showPlaces uses totalCount to choose the path: page 1 clears
 * the list, the markers and the map first, and later pages are appended. A null result ends the
 * refresh, hides the footer, steps page back and shows a toast.
 */
package garnofen.com.dido.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import garnofen.com.dido.R;
import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class NearMeLoadTask extends AsyncTask<Integer, ArrayList<Place>, ArrayList<Place>> {

    final PlaceListNearMeFragment fragment;

    protected NearMeLoadTask(PlaceListNearMeFragment fragment) {
        this.fragment = fragment;
    }

    protected ArrayList<Place> loadPlaces(Integer... page) {
        ArrayList<Place> places = null;
        if (fragment.locationTracker.isKnow()) {
            // totalCount holds the page number, not a count; showPlaces reads it to tell page 1
            // from later pages.
            fragment.totalCount = page[0];
            // The first two location entries are passed in that order as the two coordinate
            // arguments.
            places = PlaceService.getNearbyPlaces(fragment.location.get(0), fragment.location.get(1), page[0]);
        }
        return places;
    }

    protected void showPlaces(
            ArrayList<Place> places) {
        super.onPostExecute(places);
        if (fragment.mainProgressBar.isShown() && fragment.mainProgressBar != null)
            fragment.mainProgressBar.setVisibility(View.INVISIBLE);
        if (places != null) {
            if (fragment.totalCount == 1) {
                fragment.places.clear();
                fragment.markers.clear();
                // Clearing the map removes its markers as well, matching the cleared markers list,
                // so page 1 redraws from empty.
                fragment.googleMap.clear();
                fragment.pullToRefreshList.onRefreshComplete();
            } else {
                fragment.footerView.setVisibility(View.GONE);
            }
            for (Place place : places) {
                // Each place gets a marker at its latitude and longitude, with its name as the
                // title and its address as the snippet; the list and the markers grow in the same
                // order.
                fragment.markers.add(fragment.googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(place.getLatitude(), place.getLongtitude()))
                        .title(place.getPlaceName())
                        .snippet(place.getPlaceAddress())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.didopin))));
                fragment.places.add(place);
            }
        } else {
            fragment.pullToRefreshList.onRefreshComplete();
            fragment.pagingProgressBar.setVisibility(View.INVISIBLE);
            fragment.footerView.setVisibility(View.GONE);
            // page never drops below 1: a failed page 3 leaves page at 2, and a failed page 1
            // leaves it at 1.
            if (fragment.page > 1) {
                // The failed page is asked for again on the next tap.
                fragment.page--;
            }
            AppUtils.showToast(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.on_location));
        }
        // The adapter is told to redraw on every result, including null.
        fragment.adapter.notifyDataSetChanged();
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
        if (!fragment.mainProgressBar.isShown() && fragment.mainProgressBar != null) {
            fragment.mainProgressBar.setVisibility(View.VISIBLE);
        }
        fragment.pagingProgressBar.setVisibility(View.VISIBLE);
        fragment.loadMoreText.setVisibility(View.INVISIBLE);
    }
}
