/*
 * Likes a question on the server in the background, using the activity's login token and current
 * user id. The like text is disabled and grayed before the request and re-enabled in green
 * afterwards. On success the question is reloaded through QuestionLoadTask; otherwise a toast
 * reports the failure. Any showing progress dialog is dismissed first.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Question;

class LikeQuestionTask extends AsyncTask<Void, Void, Boolean> {
	final AnswerActivity activity;
	private final Question question;

	LikeQuestionTask(AnswerActivity activity, Question q) {
		this.activity = activity;
		question = q;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.runOnUiThread(new LikeQuestionPreRunnable(this));
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return likeQuestion(params);
	}

	protected Boolean likeQuestion(Void... params) {
        return QuestionService.likeQuestion(question.getQuestionId(), activity.loginToken, activity.currentUserId);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showLikeResult(result);
	}

	protected void showLikeResult(Boolean result) {
		if(activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// result is unboxed, so a null answer from the service would throw here.
		if(result) {
			new QuestionLoadTask(activity).execute();
		} else {
			Toast.makeText(activity, "Like thất bại", Toast.LENGTH_SHORT).show();
		}
        activity.runOnUiThread(new LikeQuestionDoneRunnable(this));
	}
}
