/*
 * Callbacks through which AnswerAdapter's row listeners hand mark, vote, profile, report and
 * delete actions to the hosting screen.
 */
package garnofen.com.dido.adapter;

import garnofen.com.dido.entities.Answer;

public interface AnswerActionListener {
    public void onAnswerMarked();
    public void onAnswerVoted();
    public void viewAnswerUser(boolean isConfirm, long answerUserId);
    public void reportAnswer(boolean isConfirm, long answerId);
    public void deleteAnswer(boolean isConfirm, Answer a);
}
