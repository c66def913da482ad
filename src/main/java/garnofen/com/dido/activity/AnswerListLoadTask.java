package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.AnswerService;
import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;

/**
 * Loads answers off the UI thread and merges them into the activity's list. params[0] is stored as
 * rdData and passed to fetchAnswers.
 */
public class AnswerListLoadTask extends AsyncTask<Integer, Void, ArrayList<Answer>> {
    public AnswerListLoadTask(AnswerActivity answerActivity) {
        activity = answerActivity;

    }

    @Override
    protected ArrayList<Answer> doInBackground(Integer... params) {

        return loadAnswers(params);
    }

    protected ArrayList<Answer> loadAnswers(Integer... params) {
        Logger.log("userId", "userId = " + String.valueOf(activity.currentUserId));
        // Recorded before fetching so that showAnswers can tell a refresh (1) from a later page.
        activity.rdData = params[0];
        return AnswerService.fetchAnswers(params[0].intValue(), activity.questionId,
                activity.loginToken, activity.currentUserId);
    }

    @Override
    protected void onPostExecute(ArrayList<Answer> result) {
        showAnswers(result);
    }

    protected void showAnswers(ArrayList<Answer> result) {
        if (activity.loading_progress1 != null) {
            activity.loading_progress1.setVisibility(View.GONE);
        }
        // A null result leaves the list and footer untouched; the progress view is hidden, a page-1
        // refresh is ended and a later page is stepped back.
        if (result != null) {
            // page 1 means a refresh of the whole list
            if (activity.rdData == 1) {
                activity.answers.clear();
                activity.pullToRefreshView.onRefreshComplete();
            } else {
                activity.footer.setVisibility(View.GONE);
            }
            activity.answers.addAll(result);
            activity.answerAdapter.notifyDataSetChanged();
        } else if (activity.rdData == 1) {
            activity.pullToRefreshView.onRefreshComplete();
        } else {
            // The failed page is asked for again on the next tap.
            activity.pageNumber--;
        }
    }

    final AnswerActivity activity;


}
