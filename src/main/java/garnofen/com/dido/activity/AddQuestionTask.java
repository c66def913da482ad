/*
 * Adds a new question in the background and, once the service answers, either shares a post about
 * it and closes the screen or shows a failure toast. Before the request starts, the owning
 * activity's progress dialog is shown and made non-cancelable. The request itself runs in
 * doInBackground and goes to QuestionService with the stored question, user name and user id. The
 * result comes back on the UI thread in onPostExecute, which hands it to onAddQuestionResult; that
 * method always dismisses the dialog if it is still showing.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import garnofen.com.dido.R;
import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.utility.AppUtils;

class AddQuestionTask extends AsyncTask<Void, Void, Boolean> {
    final QuestionMakeActivity activity;
    private final Question question;
    private final String userName;
    private final long userId;

    AddQuestionTask(QuestionMakeActivity activity, Question question, String userName, long userId) {
        this.activity = activity;
        this.question = question;
        this.userName = userName;
        this.userId = userId;
    }

    /**
     * Runs on the worker thread; the Boolean from QuestionService decides which branch
     * onAddQuestionResult takes.
     */
    protected Boolean addQuestion(Void... params) {
        return QuestionService.addQuestion(this.question, this.userName, this.userId);
    }

    /**
     * On success the share text is built, shareOnFacebook is called, and then the activity
     * finishes; on failure the activity stays open so the user can try again.
     */
    @SuppressLint("InlinedApi")
    protected void onAddQuestionResult(Boolean result) {
        if (result) {
            // The same first name opens the text and is repeated near its end; String.valueOf and
            // append both write a null name as the text "null".
            String fbAppName = this.activity.prefs.getFirstName();
            this.activity.shareOnFacebook(new StringBuilder(String.valueOf(fbAppName)).append(
                    " v\u01b0\u0300a ta\u0323o c\u00e2u ho\u0309i \"").append(
                    this.question.getTitle().toUpperCase()).append(
                    "\" trong \u01b0\u0301ng du\u0323ng DiDo, ca\u0301c ba\u0323n va\u0300o tra\u0309 l\u01a1\u0300i giu\u0301p ").append(
                    fbAppName).append(" nhe\u0301 :D #DiDo").toString());
            this.activity.finish();
        } else {
            AppUtils.showToast(this.activity.getApplicationContext(), this.activity
                    .getApplicationContext().getString(R.string.add_fail));
        }
        // The dialog is dismissed after either branch, so the failure toast and the share call
        // both happen while it may still be visible.
        if ((this.activity.progressDialog != null) && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return addQuestion(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onAddQuestionResult(result);
    }

    /**
     * The dialog cannot be closed by back or by an outside touch, so the user cannot act on the
     * screen until the result arrives.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog.setMessage("\u0110ang x\u1eed l\u00fd...");
        this.activity.progressDialog.setCancelable(false);
        this.activity.progressDialog.setCanceledOnTouchOutside(false);
        this.activity.progressDialog.show();
    }
}
