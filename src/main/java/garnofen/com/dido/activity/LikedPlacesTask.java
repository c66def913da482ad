/*
 * Fetches one page of the user's liked places in the background and merges it into the activity's
 * list. The page number is stored in pageIndex so that onPostExecute can choose between two cases.
 * Page 1 replaces the list and ends the pull-to-refresh. Any later page is appended and hides the
 * load-more footer.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.entities.UserPlace;
import garnofen.com.dido.api.PlaceService;

import java.util.ArrayList;

public class LikedPlacesTask extends AsyncTask<Integer, Void, ArrayList<UserPlace>> {

	final UserPlaceLikedActivity activity;

	public LikedPlacesTask(UserPlaceLikedActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// While the page loads, the footer shows its spinner in place of its text.
		activity.loadMoreProgress.setVisibility(View.VISIBLE);
		activity.loadMoreText.setVisibility(View.INVISIBLE);
	}

	@Override
	protected ArrayList<UserPlace> doInBackground(Integer... params) {
		activity.pageIndex = params[0];
		return PlaceService.getLikedPlaces(params[0], activity.userSession.getAuthToken(),
				activity.userSession.getUserId());
	}

	@Override
	protected void onPostExecute(ArrayList<UserPlace> result) {

		// The first-load indicator is hidden after any result, success or failure, whenever it
		// exists.
		if (activity.loadingProgress != null) {
			activity.loadingProgress.setVisibility(View.GONE);
		}
		if (result != null) {

			if (activity.pageIndex == 1) {
				activity.places.clear();
				activity.refreshListView.onRefreshComplete();
			} else {
				activity.loadMoreProgress.setVisibility(View.INVISIBLE);

				activity.footerView.setVisibility(View.GONE);
			}
			// Each result wraps a place, and only that place goes into the list the adapter shows.
			for (final UserPlace userPlace : result) {
				activity.places.add(userPlace.getPlace());
			}
			activity.placesAdapter.notifyDataSetChanged();
		} else if (activity.pageIndex == 1) {
			// A failed refresh keeps the current items and only stops the pull animation.
			activity.refreshListView.onRefreshComplete();
		} else {
			activity.loadMoreProgress.setVisibility(View.INVISIBLE);
			activity.footerView.setVisibility(View.GONE);
			// The failed page is asked for again on the next tap.
			activity.page--;
		}
	}
}
