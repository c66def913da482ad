/*
 * Sends a vote for one answer in the background, using the adapter's token and user id. On the
 * main thread it dismisses a showing progress dialog and toasts the outcome. On success it also
 * adds one to the answer's local vote count before redrawing.
 */
package garnofen.com.dido.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.api.AnswerService;

class VoteAnswerTask extends AsyncTask<Void, Void, Boolean> {
    private final Answer answer;
    final AnswerAdapter owner;

    VoteAnswerTask(AnswerAdapter owner, Answer answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean result =
                AnswerService.voteAnswer(answer.getAnswerId(), owner.username, owner.userId);
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (owner.progressDialog != null && owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        if (result) {
            Toast.makeText(owner.context, "Bình chọn thành công", Toast.LENGTH_SHORT).show();
            // The count is updated locally rather than reloaded; for example, 4 votes show as 5
            // without a new fetch.
            answer.setNumberVote(answer.getNumberVote() + 1);
            owner.notifyDataSetChanged();
        } else
            Toast.makeText(owner.context, "Bình chọn thất bại", Toast.LENGTH_SHORT).show();
    }
}
