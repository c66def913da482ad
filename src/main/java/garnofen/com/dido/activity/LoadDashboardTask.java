package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.entities.Dashboard;
import garnofen.com.dido.api.UserApi;

/**
 * Fills the counters on the settings screen from the user's dashboard.
 */
class LoadDashboardTask extends AsyncTask<Void, Void, Dashboard> {

	final UserSettingsActivity activity;

	LoadDashboardTask(UserSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Dashboard doInBackground(Void... params) {
		return UserApi.getDashboard(activity.userUtils.getToken(),
				activity.userUtils.getUserId());
	}

	@Override
	protected void onPostExecute(final Dashboard result) {
		super.onPostExecute(result);
		// Dismisses the progress dialog if it is showing, whether or not data arrived.
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (result != null) {
			// Each counter is the server value followed by a unit label. For example, a value of
			// 12 shows as "12 yêu thích".
			activity.likeCountView.setText(result.getNum_like() + " yêu thích");
			activity.checkInCountView.setText(result.getNum_checkin()
					+ " check-in");
			activity.reviewCountView.setText(result.getNum_review()
					+ " đánh giá");
			activity.questionCountView.setText(result.getNum_question()
					+ " câu hỏi");
			activity.answerCountView.setText(result.getNum_answer()
					+ " trả lời");
			activity.activityCountView.setText(result.getNum_activity()
					+ " hoạt động");
			activity.albumCountView
					.setText(result.getNum_album() + " hình ảnh");
			activity.pointCountView.setText(result.getNum_point()
					+ " điểm thưởng");

			// The point count arrives as a string and must hold a decimal integer for this parse
			// to succeed.
			activity.userUtils.setPoints(Integer.parseInt(result.getNum_point()));
		}
	}

}
