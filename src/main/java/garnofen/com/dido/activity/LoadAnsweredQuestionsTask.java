/*
 * Loads one page of the questions the user answered into the activity's pull-to-refresh list. The
 * page number is saved in pageIndex before the service call. onPostExecute branches on it: page 1
 * clears the list and ends the refresh, while a later page is appended and hides the footer.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.entities.Question;
import garnofen.com.dido.api.QuestionService;

import java.util.ArrayList;

public class LoadAnsweredQuestionsTask extends
		AsyncTask<Integer, Void, ArrayList<Question>> {

	final UserQuestionAnsweredActivity activity;

	public LoadAnsweredQuestionsTask(UserQuestionAnsweredActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The footer swaps its text for a spinner while the request runs.
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadMoreText.setVisibility(View.INVISIBLE);
	}

	@Override
	protected ArrayList<Question> doInBackground(Integer... params) {
		activity.pageIndex = params[0];

		return QuestionService.getAnsweredQuestions(params[0],
				activity.userUtils.getAuthToken(), activity.userUtils.getUserId());
	}

	@Override
	protected void onPostExecute(ArrayList<Question> result) {

		// The initial loading indicator may be absent, so it is hidden only when it exists.
		if (activity.loadingProgress != null) {
			activity.loadingProgress.setVisibility(View.GONE);
		}
		if (result != null) {

			if (activity.pageIndex == 1) {
				activity.questions.clear();
				activity.listContainer.onRefreshComplete();
			} else {
				activity.progressBar.setVisibility(View.INVISIBLE);

				activity.footerView.setVisibility(View.GONE);
			}
			for (final Question question : result) {
				activity.questions.add(question);
			}
			activity.adapter.notifyDataSetChanged();
		} else if (activity.pageIndex == 1) {
			// A failed refresh leaves the shown questions in place and just stops the pull
			// animation.
			activity.listContainer.onRefreshComplete();
		} else {
			// For example, if page 3 fails, page drops back to 2, and the next tap raises it to 3
			// again.
			activity.progressBar.setVisibility(View.INVISIBLE);
			activity.footerView.setVisibility(View.GONE);
			// The failed page is asked for again on the next tap.
			activity.page--;
		}
	}
}
