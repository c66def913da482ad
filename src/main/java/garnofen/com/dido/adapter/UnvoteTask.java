/*
 * Runs QuestionService.voteChoice for one choice on a worker thread when ChoiceAdapter.unvote is
 * called. It sends the choice id together with the token and user id held by the adapter at that
 * moment. onPostExecute then runs on the UI thread.
 */
package garnofen.com.dido.adapter;

import android.os.AsyncTask;
import android.widget.Toast;

import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Choice;

class UnvoteTask extends AsyncTask<Void, Integer, Boolean> {

    final ChoiceAdapter adapter;
    private final Choice choice;

    UnvoteTask(ChoiceAdapter choiceAdapter, Choice choice) {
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
        return unvoteInBackground();
    }

    private Boolean unvoteInBackground() {
        return QuestionService.voteChoice(choice.getChoiceId(), adapter.token, adapter.userId);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onUnvoteResult(result);
    }

    /**
     * Dismisses the adapter's dialog if it is showing. A false result shows a short failure toast
     * through the adapter's context.
     */
    private void onUnvoteResult(Boolean result) {
        if (adapter.progressDialog != null && adapter.progressDialog.isShowing()) {
            adapter.progressDialog.dismiss();
        }
        if (!result) {
            Toast.makeText(adapter.context,
                    "Bỏ chọn phương án thất bại",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
