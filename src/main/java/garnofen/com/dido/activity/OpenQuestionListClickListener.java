/*
 * Starts QuestionListActivity with no extras when its view is clicked, using the home activity
 * both as the intent context and as the launcher.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;

class OpenQuestionListClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    OpenQuestionListClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent myActivities = new Intent(homeActivity,
                QuestionListActivity.class);
        homeActivity.startActivity(myActivities);
    }
}
