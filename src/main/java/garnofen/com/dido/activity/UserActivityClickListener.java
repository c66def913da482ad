/*
 * Handles taps on the home news list. It fetches the tapped UserActivity from the list's adapter
 * and maps its trackable type to a TrackableType constant. It then starts PlaceDetailActivity or
 * AnswerActivity with the trackable's id.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import garnofen.com.dido.entities.UserActivity;

class UserActivityClickListener implements AdapterView.OnItemClickListener {

    final HomeActivity homeActivity;

    UserActivityClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        UserActivity event = (UserActivity) homeActivity.newsList.getAdapter()
                .getItem(position);
        // Entries without a trackable do nothing when tapped.
        if (event.getTrackable() != null) {
            // The type is upper-cased to match constant names, and a type with no constant is
            // ignored. Questions and answers both go to AnswerActivity under "question_id".
            TrackableType value;
            try {
                // Locale.ROOT keeps the upper-casing independent of the device language; for
                // example "question" becomes QUESTION.
                value = TrackableType.valueOf(event.getTrackable_type().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                return;
            }
            switch (value) {
                case PLACE:
                    Intent placeAct = new Intent(homeActivity,
                            PlaceDetailActivity.class);
                    // A place id goes under the extra key "placeId", while questions and answers
                    // use "question_id".
                    placeAct.putExtra("placeId", event.getTrackable().getId());
                    homeActivity.startActivity(placeAct);
                    break;
                case QUESTION:
                case ANSWER:
                    Intent questionAct = new Intent(homeActivity,
                            AnswerActivity.class);
                    questionAct.putExtra("question_id", event
                            .getTrackable().getId());
                    homeActivity.startActivity(questionAct);
                    break;
            }
        }
    }
}
