/*
 * Background submission of a new answer to activity.questionId. onPreExecute shows a
 * non-cancelable progress dialog, doInBackground calls AnswerService.addAnswer, and onPostExecute
 * routes the Boolean to onSaveResult on the UI thread. On success a share message built from the
 * session's first name and the upper-cased question title goes to shareToFacebook and the activity
 * finishes; on failure add_fail is toasted.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.AnswerService;
import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.utility.AppUtils;

class AnswerMakeSaveTask extends AsyncTask<Void, Void, Boolean> {
	private final Answer answer;
	private final String content;
	private final long userId;

	AnswerMakeSaveTask(AnswerMakeActivity answerMakeActivity, Answer answer,
			String content, long userId) {
		activity = answerMakeActivity;
		this.answer = answer;
		this.content = content;
		this.userId = userId;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return saveAnswer(params);
	}

	protected Boolean saveAnswer(Void... params) {
		return AnswerService.addAnswer(answer, content, activity.questionId, userId);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onPostExecute(Boolean result) {
		onSaveResult(result);

	}

	protected void onSaveResult(Boolean result) {
		if (result) {
			// Fixed text placed between the user's first name and the quoted title; the closing
			// quote and the app hashtag are appended after the title.
			final String ANSWERED_QUESTION = " v\u01b0\u0300a tra\u0309 l\u01a1\u0300i c\u00e2u ho\u0309i \"";
			String fbMessage = activity.session.getFirstName()
					+ ANSWERED_QUESTION + activity.question.getTitle().toUpperCase()
					+ "\" trong \u01b0\u0301ng du\u0323ng DiDo #DiDo";
			activity.shareToFacebook(fbMessage);
			activity.finish();
		} else {
			AppUtils.showToast(
					activity.getApplicationContext(),
					activity.getApplicationContext().getString(
							R.string.add_fail));
		}
		// Dismissal runs after either branch, so it also happens once finish has been requested;
		// the checks skip it when the dialog is absent or hidden.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog cannot be cancelled or closed by an outside touch until onSaveResult
		// dismisses it; progressDialog must be non-null here.
		activity.progressDialog.setMessage("Đang xử lý...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();

	}

	final AnswerMakeActivity activity;
}
