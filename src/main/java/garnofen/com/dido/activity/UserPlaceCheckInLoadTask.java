/*
 * Loads one page of the user's check-ins and shows their places in the pull-to-refresh list.
 * onPreExecute swaps the load-more text for a spinner. loadPlaces records the requested number in
 * pageIndex and fetches the page with the session's auth token and user id. showPlaces adds each
 * entry's Place, replacing the list for page 1 and appending for later pages.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.entities.UserPlace;

import java.util.ArrayList;

public class UserPlaceCheckInLoadTask extends
		AsyncTask<Integer, Void, ArrayList<UserPlace>> {

    final UserPlaceCheckInActivity activity;

	public UserPlaceCheckInLoadTask(UserPlaceCheckInActivity activity) {
		this.activity = activity;
	}

	protected ArrayList<UserPlace> loadPlaces(Integer... params) {
        // This write happens on the worker thread before the request. The listeners advance the
        // separate page field, while showPlaces reads pageIndex.
        activity.pageIndex = params[0];
		return PlaceService.getMyCheckins(params[0], activity.userSession.getAuthToken(), activity.userSession.getUserId());
	}

	protected void showPlaces(ArrayList<UserPlace> result) {
		if (activity.loadingProgress != null) {
            activity.loadingProgress.setVisibility(View.GONE);
        }
		if (result != null) {
			// The first page replaces the list, later pages are appended
			if (activity.pageIndex == 1) {
                activity.places.clear();
                activity.refreshListView.onRefreshComplete();
            } else {
                activity.loadMoreProgress.setVisibility(View.INVISIBLE);
                activity.footerView.setVisibility(View.GONE);
            }

			for (UserPlace uP : result) {
                // Only the wrapped Place of each entry is kept in the list.
                activity.places.add(uP.getPlace());
			}

            activity.placesAdapter.notifyDataSetChanged();
		} else if (activity.pageIndex == 1) {
			activity.refreshListView.onRefreshComplete();
		} else {
			activity.loadMoreProgress.setVisibility(View.INVISIBLE);
			activity.footerView.setVisibility(View.GONE);
			// The failed page is asked for again on the next tap.
			activity.page--;
		}
	}
	@Override
	protected ArrayList<UserPlace> doInBackground(Integer... params) {
		return loadPlaces(params);
	}
	
	@Override
	protected void onPostExecute(ArrayList<UserPlace> result) {
		showPlaces(result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadMoreProgress.setVisibility(View.VISIBLE);
		activity.loadMoreText.setVisibility(View.INVISIBLE);
	}
}
