/*
 * Sends QuestionService.voteChoice for one choice on a worker thread when ChoiceAdapter.vote is
 * called. It uses the choice id plus the token and user id the adapter holds when the task runs.
 * onPostExecute then handles the outcome on the UI thread.
 */
package garnofen.com.dido.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Choice;

class VoteTask extends AsyncTask<Void, Integer, Boolean> {

    final ChoiceAdapter adapter;
    private final Choice choice;

    VoteTask(ChoiceAdapter choiceAdapter, Choice choice) {
        super();
        this.adapter = choiceAdapter;
        this.choice = choice;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return voteInBackground();
    }

    private Boolean voteInBackground() {
        return QuestionService.voteChoice(choice.getChoiceId(), adapter.token, adapter.userId);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onVoteResult(result);
    }

    /**
     * Dismisses the adapter's dialog if it is showing. A false result shows a short failure toast
     * through the adapter's context.
     */
    private void onVoteResult(Boolean result) {
        if (adapter.progressDialog != null && adapter.progressDialog.isShowing()) {
            adapter.progressDialog.dismiss();
        }
        if (!result) {
            Toast.makeText(adapter.context,
                    "Chọn phương án thất bại",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
