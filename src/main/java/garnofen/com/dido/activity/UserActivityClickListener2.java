/*
 * Opens the screen for a tapped item in the user's activity list. A place opens the place detail
 * screen by "placeId", and a question or answer opens the answer screen by "question_id". Items
 * with no trackable, or whose type matches no TrackableType, do nothing.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

import garnofen.com.dido.entities.UserActivity;

class UserActivityClickListener2 implements AdapterView.OnItemClickListener {
    final UserActivitiesActivity activity;

    UserActivityClickListener2(UserActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
        // The item comes from the list view's own adapter at the tapped position, not from the
        // AdapterView argument.
        UserActivity selected = (UserActivity) activity.listView.getAdapter().getItem(pos);
        if (selected.getTrackable() != null) {
            // trackable_type is matched to a TrackableType name ignoring case; any other name is
            // ignored.
            TrackableType trackableType;
            try {
                // Locale.ROOT keeps upper-casing the same in every device locale; under a Turkish
                // locale, for example, "i" would not become "I".
                trackableType = TrackableType.valueOf(selected.getTrackable_type().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                return;
            }
            switch (trackableType) {
                case PLACE:
                    Intent i = new Intent(activity, PlaceDetailActivity.class);
                    i.putExtra("placeId", selected.getTrackable().getId());
                    activity.startActivity(i);
                    break;
                case QUESTION:
                case ANSWER:
                    Intent j = new Intent(activity, AnswerActivity.class);
                    j.putExtra("question_id", selected.getTrackable().getId());
                    activity.startActivity(j);
                    break;
                default:
                    break;
            }
        }
    }
}
