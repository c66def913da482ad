/*
 * Fetches the place for the activity's placeId using the stored token and user id, and keeps it on
 * the activity as well as returning it. For a non-null result it binds all views through
 * BindPlaceRunnable. For a place with no reviews it also replaces the five scores with "-.-" and
 * hides the more-reviews button. A null result leaves the screen unchanged.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.entities.Place;

class LoadPlaceTask extends AsyncTask<Void, Void, Place> {

	final PlaceDetailActivity activity;

	LoadPlaceTask(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Place doInBackground(Void... params) {
		// load place
		activity.place = PlaceService.getPlace(activity.placeId, activity.myPreferenceManager.getAuthToken(), activity.myPreferenceManager.getUserId());
		return activity.place;
	}

	@Override
	protected void onPostExecute(final Place result) {
		super.onPostExecute(result);
		if (result != null) {
			activity.runOnUiThread(new BindPlaceRunnable(this, result));
			// This must come after the bind: runOnUiThread runs the runnable at once on this
			// thread, and these placeholders overwrite the scores it just wrote.
			if (result.getNumberOfReview() < 1) {
				activity.averagePointView.setText("-.-");
				activity.productPointView.setText("-.-");
				activity.pricePointView.setText("-.-");
				activity.servicePointView.setText("-.-");
				activity.spacePointView.setText("-.-");
				// hide view more button
				activity.moreReviewView.setVisibility(View.GONE);
			}
		}
	}
}
