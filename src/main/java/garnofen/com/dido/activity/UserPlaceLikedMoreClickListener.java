/*
 * On a footer tap, starts LikedPlacesTask with page pre-incremented, so page 3 is requested when
 * page was 2.
 */
package garnofen.com.dido.activity;

import android.view.View;

class UserPlaceLikedMoreClickListener implements View.OnClickListener {

    final UserPlaceLikedLastItemListener listener;

    UserPlaceLikedMoreClickListener(UserPlaceLikedLastItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        new LikedPlacesTask(listener.activity).execute(++listener.activity.page);
    }
}
