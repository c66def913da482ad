/*
 * Runs one page of a question mining search off the main thread and merges the result into
 * QuestionMiningFragment's questions list. doInBackground calls QuestionService.searchQuestions
 * with the page, keyword, question, coordinates and city fixed at construction. onPostExecute
 * replaces the list on page 1 and appends on later pages. The fragment's page counter steps back
 * only when a later page returns null.
 */
package garnofen.com.dido.fragment;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Question;

import java.util.ArrayList;

class QuestionMiningTask extends AsyncTask<Void, Void, ArrayList<Question>> {
    final QuestionMiningFragment fragment;
    private final int page;
    private final String keyword;
    private final Question question;
    private final String latitude;
    private final String longitude;
    private final long cityId;

    QuestionMiningTask(QuestionMiningFragment fragment, int page, String keyword, Question question, String latitude, String longitude, long cityId) {
        this.fragment = fragment;
        this.page = page;
        this.keyword = keyword;
        this.question = question;
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityId = cityId;
    }

    @Override
    protected ArrayList<Question> doInBackground(Void... params) {
        return fetchQuestions(params);
    }

    protected ArrayList<Question> fetchQuestions(Void[] params) {
        ArrayList<Question> questions = QuestionService.searchQuestions("http://service.example/api/questions/mining_search",page, keyword, question, latitude, longitude, cityId);
        return questions;
    }

    @Override
    protected void onPostExecute(ArrayList<Question> questions) {
        showQuestions(questions);

    }

    protected void showQuestions(ArrayList<Question> questions) {
        // The three progress views are hidden together, and only when loadingProgress exists.
        if (fragment.loadingProgress != null) {
            fragment.loadingProgress.setVisibility((View.GONE));
            fragment.progressBar.setVisibility(View.INVISIBLE);
            fragment.footerView.setVisibility(View.GONE);
        }
        if (questions != null && questions.size() > 0) {
            // Page 1 with results replaces the rows. For example, 8 results leave 8 rows, and a
            // later page of 8 makes 16.
            if (page == 1) {
                fragment.questions.clear();
                fragment.pullToRefreshList.onRefreshComplete();
            }
            for (Question loadedQuestion : questions) {
                fragment.questions.add(loadedQuestion);
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            // An empty page 1 ends the refresh spinner but keeps the old rows. An empty later page
            // leaves fragment.page advanced.
            if (page == 1) {
                fragment.pullToRefreshList.onRefreshComplete();
            } else if (questions == null) {
                // The failed page is asked for again on the next tap.
                fragment.page--;
            }
            if (fragment.questions.size() < 1) {
                fragment.noResultText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        // The full-size loading indicator shows only while no questions are listed.
        if (fragment.questions.size() < 1) {
            fragment.loadingProgress.setVisibility(View.VISIBLE);
            fragment.noResultText.setVisibility(View.GONE);
        }
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.loadMoreText.setVisibility(View.INVISIBLE);
    }
}
