/*
 * Sends a like request for the detail screen's place and keeps the like button disabled while it
 * runs. On success it shifts the shown like count by one from the place's stored count and shares
 * a post for a new like. It then refreshes the place from the server and flips the screen's like
 * state. On failure it only shows a toast.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.PlaceService;
import garnofen.com.dido.utility.AppUtils;

class LikePlaceTask extends AsyncTask<Void, Void, Boolean> {

	final PlaceDetailActivity task;

	LikePlaceTask(PlaceDetailActivity task) {
		super();
		this.task = task;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return PlaceService.likePlace(task.placeId, task.myPreferenceManager.getAuthToken(), task.myPreferenceManager.getUserId());
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		task.runOnUiThread(new DisableLikeButtonRunnable(this));
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			if (task.likeCountView != null && task.place != null) {
				// liked is read before toggleLike below, so it holds the state before this click:
				// a liked place with 10 likes shows 9, and an unliked one shows 11.
				if (task.liked) {
					task.likeCountView.setText(String.valueOf(task.place.getNumberOfLike() - 1));
				} else {
					task.likeCountView.setText(String.valueOf(task.place.getNumberOfLike() + 1));
					// share like status on facebook
					String displayName = task.myPreferenceManager.getFirstName();
					task.shareOnFacebook(displayName
							+ " v\u01b0\u0300a nh\u00e2\u0301n thi\u0301ch \u0111i\u0323a \u0111i\u00ea\u0309m \""
							+ task.place.getPlaceName().toUpperCase()
							+ "\" trong \u01b0\u0301ng du\u0323ng DiDo #DiDo");
				}
			}
			// refresh place, update informations
			new RefreshPlaceTask(task).execute();
			task.toggleLike();
		} else {
			AppUtils.showToast(task.getApplicationContext(), task.getApplicationContext().getString(R.string.likePlaceFail));
		}
		task.runOnUiThread(new EnableLikeButtonRunnable(this));
	}
}
