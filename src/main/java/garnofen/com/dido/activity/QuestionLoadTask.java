/*
 * Loads a single question for the answer screen off the UI thread. doInBackground calls
 * QuestionService.getQuestion with questionId, loginToken and currentUserId, and onPostExecute
 * passes the result to showQuestion. A non-null question is shown and enables imgAddAnswer; null
 * disables that button so no answer can be started.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Question;

public class QuestionLoadTask extends AsyncTask<Void, Integer, Question> {

    final AnswerActivity activity;
    public QuestionLoadTask(AnswerActivity answerActivity) {
        activity = answerActivity;
    }

    @Override
    protected Question doInBackground(Void... params) {

        return loadQuestion(params);
    }

    protected Question loadQuestion(Void... params) {
        return QuestionService.getQuestion(activity.questionId, activity.loginToken, activity.currentUserId);
    }

    @Override
    protected void onPostExecute(Question result) {
        showQuestion(result);
    }

    protected void showQuestion(Question result) {
        if (result != null) {
            super.onPostExecute(result);
            activity.showQuestion(result);
            // The add-answer button is enabled only after the question has been shown.
            activity.imgAddAnswer.setEnabled(true);
        } else {
            // With no question loaded, the add-answer button stays disabled.
            activity.imgAddAnswer.setEnabled(false);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
