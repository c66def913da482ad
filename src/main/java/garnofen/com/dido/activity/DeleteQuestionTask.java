/*
 * Deletes a question on a background thread, using the activity's login token and current user id.
 * On success it finishes the activity; otherwise it shows a failure toast.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.entities.Question;
import garnofen.com.dido.api.QuestionService;

class DeleteQuestionTask extends AsyncTask<Void, Void, Boolean> {

	final AnswerActivity activity;
	private final Question question;

	DeleteQuestionTask(AnswerActivity view, Question question) {
		this.activity = view;
		this.question = question;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		return QuestionService.deleteQuestion(question.getQuestionId(), activity.loginToken, activity.currentUserId);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// This task never shows the dialog itself. The caller shows it, and it is dismissed here
		// only if it is present and still showing.
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		if (result) {
			Toast.makeText(activity, "Đã xóa", Toast.LENGTH_SHORT).show();
			// Finishing closes the screen of the question that was just deleted.
			activity.finish();
		} else {
			Toast.makeText(activity, "Không xóa được", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
