/*
 * Loads the next feed page on a footer tap by pre-incrementing pageIndex: with pageIndex at 2, the
 * task is started with 3.
 */
package garnofen.com.dido.activity;

import android.view.View;

class UserActivitiesMoreClickListener implements View.OnClickListener {

    final UserActivitiesLastItemListener listener;

    UserActivitiesMoreClickListener(UserActivitiesLastItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        new UserActivitiesLoadTask(listener.activity).execute(++listener.activity.pageIndex);
    }
}
