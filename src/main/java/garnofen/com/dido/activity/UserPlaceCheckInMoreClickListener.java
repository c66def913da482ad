/*
 * Starts the next check-in page on a footer tap by pre-incrementing page: with page at 2, the task
 * is asked for 3.
 */
package garnofen.com.dido.activity;

import android.view.View;

class UserPlaceCheckInMoreClickListener implements View.OnClickListener {

    final UserPlaceCheckInLastItemListener listener;

    UserPlaceCheckInMoreClickListener(UserPlaceCheckInLastItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        new UserPlaceCheckInLoadTask(listener.activity).execute(++listener.activity.page);
    }
}
