/*
 * Removes the current user's like from a question in the background, using the activity's login
 * token and user id. While the request is pending it locks the same like text view that
 * LikeQuestionTask uses, and it unlocks that view afterwards. Success reloads the question through
 * QuestionLoadTask; failure shows a toast. Any showing progress dialog is dismissed first.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Question;

class UnlikeQuestionTask extends AsyncTask<Void, Void, Boolean> {
	final AnswerActivity activity;
	private final Question question;

	UnlikeQuestionTask(AnswerActivity activity, Question q) {
		this.activity = activity;
		question = q;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.runOnUiThread(new UnlikeQuestionPreRunnable(this));
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return unlikeQuestion(params);
	}

	protected Boolean unlikeQuestion(Void... params) {
        return QuestionService.unlikeQuestion(question.getQuestionId(), activity.loginToken, activity.currentUserId);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showUnlikeResult(result);
	}

	protected void showUnlikeResult(Boolean result) {
		if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// result is unboxed, so a null answer from the service would throw here.
		if(result) {
			new QuestionLoadTask(activity).execute();
		} else {
			Toast.makeText(activity, "Không thể bỏ thích", Toast.LENGTH_SHORT).show();
		}
        activity.runOnUiThread(new UnlikeQuestionDoneRunnable(this));
	}
}
