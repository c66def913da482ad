/*
 * Fetches the signed-in user's dashboard counts off the main thread, using the auth token and user
 * id held by the activity's userUtils. It then writes each count with its label into the
 * activity's text views and stores the point count back in userUtils.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.entities.Dashboard;
import garnofen.com.dido.api.UserApi;

class DashboardTask extends AsyncTask<Void, Void, Dashboard> {

	final UserSettingsActivity activity;

	DashboardTask(UserSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Dashboard doInBackground(Void... params) {
		// Runs on the background thread; a null result leaves every label unchanged.
		return UserApi.getDashboard(activity.userUtils.getAuthToken(),
				activity.userUtils.getUserId());
	}

	@Override
	protected void onPostExecute(final Dashboard result) {
		super.onPostExecute(result);
		// Dismissed before the null check, so the dialog closes whether or not the request
		// returned data.
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (result != null) {
			activity.placeLikeText.setText(result.getNum_like() + " yêu thích");
			activity.placeCheckInText.setText(result.getNum_checkin()
					+ " check-in");
			activity.placeReviewText.setText(result.getNum_review()
					+ " đánh giá");
			activity.questionText.setText(result.getNum_question()
					+ " câu hỏi");
			activity.answerText.setText(result.getNum_answer()
					+ " trả lời");
			activity.activityText.setText(result.getNum_activity()
					+ " hoạt động");
			activity.albumText
					.setText(result.getNum_album() + " hình ảnh");
			activity.pointText.setText(result.getNum_point()
					+ " điểm thưởng");

			// num_point arrives as a string and is parsed here, so it must hold a decimal integer.
			activity.userUtils.setPoints(Integer.parseInt(result.getNum_point()));
		}
	}

}
