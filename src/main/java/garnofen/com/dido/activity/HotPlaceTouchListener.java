package garnofen.com.dido.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the home screen's scrolling parent from taking over a swipe on the hot-places slider.
 * Returning false lets the slider still handle the event.
 */
class HotPlaceTouchListener implements View.OnTouchListener {
    final HomeActivity activity;

    HotPlaceTouchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hotPlacePager.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
