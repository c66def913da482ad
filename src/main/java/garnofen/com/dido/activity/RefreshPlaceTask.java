/*
 * Re-fetches the place for placeId with the stored credentials, replaces the activity's place with
 * the result and, when it is non-null, applies it through RefreshPlaceRunnable. LikePlaceTask and
 * LoadReviewTask start it after they change likes or reviews.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.entities.Place;

public class RefreshPlaceTask extends AsyncTask<Void, Void, Place> {
	
	final PlaceDetailActivity activity;

	public RefreshPlaceTask(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Place doInBackground(Void... params) {
		// refresh place
		activity.place = PlaceService.getPlace(activity.placeId,
				activity.myPreferenceManager.getAuthToken(), activity.myPreferenceManager.getUserId());
		return activity.place;
	}

	@Override
	protected void onPostExecute(final Place result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.runOnUiThread(new RefreshPlaceRunnable(this, result));
		}
	}
}
