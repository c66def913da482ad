/*
 * Loads one page of questions ordered by "most_liked" for the session's user and merges them into
 * QuestionAttractiveFragment's questions list. The page comes in as the execute argument and is
 * copied to fragment.pageCount in the background step. showQuestions then reads pageCount to
 * decide between replacing and appending. Unlike the place tasks, it never shows a no-result text.
 */
package garnofen.com.dido.fragment;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Question;

import java.util.ArrayList;

public class QuestionAttractiveTask extends AsyncTask<Integer, Void, ArrayList<Question>> {

    final QuestionAttractiveFragment fragment;

    public QuestionAttractiveTask(QuestionAttractiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<Question> doInBackground(Integer... params) {
        return fetchQuestions(params);
    }


    protected ArrayList<Question> fetchQuestions(Integer[] params) {
        // showQuestions reads this shared field, not the argument, so it sees whichever task wrote
        // it last.
        fragment.pageCount = params[0];
        ArrayList<Question> questions = QuestionService.getOrderedQuestions(params[0], "most_liked",fragment.session.getAuthToken(),fragment.session.getUserId());

        return questions;
    }


    @Override
    protected void onPostExecute(ArrayList<Question> result) {
        showQuestions(result);
    }

    /**
     * Only a non-null result changes the list. Page 1 replaces it and later pages append.
     */
    protected void showQuestions(ArrayList<Question> result) {
        if (fragment.loadingProgress != null) {
            fragment.loadingProgress.setVisibility((View.GONE));
        }
        // A null result ends the refresh spinner on page 1, or hides the footer. An empty result on
        // page 1 still clears the list.
        if (result != null) {
            // For example, page 1 with 10 questions leaves exactly 10 rows, and page 3 with 10
            // adds them after the existing ones.
            if (fragment.pageCount == 1) {
                fragment.questions.clear();
                fragment.pullToRefreshList.onRefreshComplete();
            }
            else{
                fragment.progressBar.setVisibility(View.INVISIBLE);
                fragment.footerView.setVisibility(View.GONE);
            }
            for(Question question : result)
            {
                fragment.questions.add(question);
            }
            fragment.adapter.notifyDataSetChanged();
        } else if (fragment.pageCount == 1) {
            fragment.pullToRefreshList.onRefreshComplete();
        } else {
            fragment.progressBar.setVisibility(View.INVISIBLE);
            fragment.footerView.setVisibility(View.GONE);
            // The failed page is asked for again on the next tap.
            fragment.page--;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Only the footer progress shows here; loadingProgress is never made visible by this task.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.loadMoreText.setVisibility(View.INVISIBLE);

    }
}
