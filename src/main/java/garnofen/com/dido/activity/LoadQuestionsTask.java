/*
 * Fetches the weekly top questions on a worker thread with the home activity's access token and
 * user id, then passes them to HomeActivity.showQuestions.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.entities.Question;

import java.util.ArrayList;

class LoadQuestionsTask extends AsyncTask<Void, Void, ArrayList<Question>> {

    final HomeActivity homeActivity;

    LoadQuestionsTask(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    protected ArrayList<Question> doInBackground(Void... params) {
        return loadQuestionsInBackground(params);
    }

    protected ArrayList<Question> loadQuestionsInBackground(Void... params) {
        return garnofen.com.dido.api.QuestionService.getWeeklyTopQuestions(homeActivity.accessToken, homeActivity.userId);
    }

    @Override
    protected void onPostExecute(ArrayList<Question> result) {
        handleQuestionsResult(result);
    }

    protected void handleQuestionsResult(ArrayList<Question> result) {
        super.onPostExecute(result);
        // A null list or one shorter than three is dropped without notice, so showQuestions only
        // receives three or more questions.
        if (result != null && result.size() >= 3) {
            homeActivity.showQuestions(result);
        }
    }

}
