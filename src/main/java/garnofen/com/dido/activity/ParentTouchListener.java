/*
 * Stops the activity's scrollView from intercepting touches on the attached view, and returns
 * false so the view still handles the touch itself.
 */
package garnofen.com.dido.activity;

import android.view.MotionEvent;
import android.view.View;

class ParentTouchListener implements View.OnTouchListener {
    final AddPlaceActivity activity;
    ParentTouchListener(AddPlaceActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.scrollView.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
