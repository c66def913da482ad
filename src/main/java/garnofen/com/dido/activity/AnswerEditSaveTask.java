/*
 * Background save of an edited answer. onPreExecute shows the activity's progressDialog as
 * non-cancelable, doInBackground passes the answer, content, user id and answer id to
 * AnswerService.editAnswer, and onPostExecute hands the Boolean outcome to onSaveResult on the UI
 * thread. Success finishes the activity; failure shows the add_fail string as a toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.AnswerService;
import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.utility.AppUtils;

class AnswerEditSaveTask extends AsyncTask<Void, Void, Boolean> {
	private final Answer answer;
	private final String content;
	private final long userId;
	private final long answerId;

	AnswerEditSaveTask(AnswerEditActivity answerEditActivity, Answer answer,
			String content, long userId, long answerId) {
		activity = answerEditActivity;
		this.answer = answer;
		this.content = content;
		this.userId = userId;
		this.answerId = answerId;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return saveAnswer(params);
	}

	protected Boolean saveAnswer(Void... params) {
		return AnswerService.editAnswer(answer, content, userId, answerId);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onPostExecute(Boolean result) {
		onSaveResult(result);

	}

	protected void onSaveResult(Boolean result) {
		// The dialog is dismissed before finishing or toasting; the null and isShowing checks skip
		// the call when there is nothing to dismiss.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (result) {
			activity.finish();
		} else {
			AppUtils.showToast(
					activity.getApplicationContext(),
					activity.getApplicationContext().getString(
							R.string.add_fail));
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog cannot be cancelled or closed by an outside touch, so the user waits until
		// onSaveResult dismisses it. Unlike onSaveResult, this step needs progressDialog to be
		// non-null.
		activity.progressDialog.setMessage("Đang xử lý...");
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.show();

	}

	final AnswerEditActivity activity;
}
