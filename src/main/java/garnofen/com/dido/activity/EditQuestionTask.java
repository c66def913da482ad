/*
 * Saves changes to an existing question in the background and then either closes the edit screen
 * or shows a failure toast. Before the request, the activity's progress dialog is shown and made
 * non-cancelable. doInBackground sends the question, title, question id and user id to
 * QuestionService.editQuestion; onPostExecute passes the result to onSaveQuestionResult on the UI
 * thread.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.Logger;

class EditQuestionTask extends AsyncTask<Void, Void, Boolean> {
    final QuestionEditActivity activity;
    private final Question question;
    private final long questionId;
    private final String title;
    private final long userId;

    EditQuestionTask(QuestionEditActivity activity, final long questionId,
            final Question question, final String title, final long userId) {
        this.activity = activity;
        this.questionId = questionId;
        this.question = question;
        this.title = title;
        this.userId = userId;
    }

    /**
     * The question id is logged before the request is sent.
     */
    protected Boolean saveQuestion(Void... params) {
        Logger.log("questionEditID3", "questionEditID3= " + this.questionId);
        return QuestionService.editQuestion(this.question, this.title, this.questionId,
                this.userId);
    }

    /**
     * The dialog is dismissed first, so it is closed before finish runs or the toast appears.
     */
    @SuppressLint("InlinedApi")
    protected void onSaveQuestionResult(Boolean result) {
        if ((this.activity.progressDialog != null) && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
        // Success finishes the screen and returns early; only a false result reaches the toast
        // below.
        if (result) {
            this.activity.finish();
            return;
        }
        AppUtils.showToast(this.activity.getApplicationContext(), this.activity
                .getApplicationContext().getString(R.string.edit_fail));
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return saveQuestion(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSaveQuestionResult(result);
    }

    /**
     * The dialog cannot be closed by back or an outside touch while the save is running.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog.setMessage("\u0110ang x\u1eed l\u00fd...");
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.setCanceledOnTouchOutside(false);
        this.activity.progressDialog.show();
    }
}
