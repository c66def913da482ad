/*
 * Closes a question on the server in the background, using the activity's login token and current
 * user id, and reports the outcome on the activity. Before the request, CloseQuestionPreRunnable
 * disables and grays the close text. Afterwards any showing progress dialog is dismissed and a
 * toast is shown; success reloads the question through QuestionLoadTask, while failure re-enables
 * the close text. The green colour is restored in both cases.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Question;

class CloseQuestionTask extends AsyncTask<Void, Void, Boolean> {
	final AnswerActivity activity;
	private final Question question;

	CloseQuestionTask(AnswerActivity activity, Question q) {
		this.activity = activity;
		question = q;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.runOnUiThread(new CloseQuestionPreRunnable(this));
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return closeQuestion(params);
	}

	protected Boolean closeQuestion(Void... params) {
		return QuestionService.closeQuestion(question.getQuestionId(), activity.loginToken, activity.currentUserId);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showCloseResult(result);
	}

	protected void showCloseResult(Boolean result) {
		if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// result is unboxed here, so a null answer from the service would throw.
		if(result) {
			Toast.makeText(activity, "Đóng câu hỏi thành công", Toast.LENGTH_SHORT).show();
			new QuestionLoadTask(activity).execute();
		} else {
			Toast.makeText(activity, "Đóng câu hỏi thất bại", Toast.LENGTH_SHORT).show();
			activity.tvClose.setEnabled(true);
		}
        activity.runOnUiThread(new CloseQuestionDoneRunnable(this));
	}
}
