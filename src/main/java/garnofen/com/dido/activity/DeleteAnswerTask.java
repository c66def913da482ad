/*
 * Deletes one answer off the UI thread and then refreshes the answer screen. doInBackground hands
 * off to deleteInBackground, which calls AnswerService with the answer's id and the activity's
 * loginToken and currentUserId. onPostExecute passes the Boolean to onDeleteResult on the UI
 * thread.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.api.AnswerService;
import garnofen.com.dido.entities.Answer;

class DeleteAnswerTask extends AsyncTask<Void, Integer, Boolean> {
    final AnswerActivity activity;
    private final Answer answer;
    DeleteAnswerTask(AnswerActivity activity, Answer answer) {
        this.activity = activity;
        this.answer = answer;
    }
    protected Boolean deleteInBackground(Void[] params) {
        return AnswerService.deleteAnswer(answer.getAnswerId(), activity.loginToken, activity.currentUserId);
    }

    protected void onDeleteResult(Boolean deleteResult) {
        // The progress dialog is dismissed only if it exists and is still showing, so the result
        // handling works whether or not it was shown.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if (deleteResult) {
            Toast.makeText(activity.getApplicationContext(), "Đã xóa", Toast.LENGTH_SHORT).show();
            // On success the whole list is reloaded from page 1 by a fresh AnswerListLoadTask.
            AnswerListLoadTask answersTask = new AnswerListLoadTask(activity);
            answersTask.execute(1);
        } else {
            Toast.makeText(activity.getApplicationContext(), "Không xóa được", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return deleteInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onDeleteResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
