/*
 * Sends a request off the main thread to mark one answer as the right one, using the adapter's
 * auth token and user id. Back on the main thread it dismisses a showing progress dialog and
 * toasts success or failure.
 */
package garnofen.com.dido.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.api.AnswerService;

class MarkAnswerTask extends AsyncTask<Void, Void, Boolean> {
    private final Answer answer;
    final AnswerAdapter owner;

    MarkAnswerTask(AnswerAdapter owner, Answer answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // owner.userId is unboxed here, so getView must have set it before the task runs.
        boolean result =
                AnswerService.markRightAnswer(answer.getAnswerId(), owner.username, owner.userId.longValue());
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        // On success only the list is redrawn; the answer's own marked flag is not changed here.
        if (result) {
            Toast.makeText(owner.context, "Đánh dấu thành công", Toast.LENGTH_SHORT).show();
            owner.notifyDataSetChanged();
        } else
            Toast.makeText(owner.context, "Không thể đánh dấu", Toast.LENGTH_SHORT).show();
    }
}
