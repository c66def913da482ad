/*
 * A TimerTask that posts the slider runnable to a Handler on each tick, so no view work runs on
 * the Timer's thread.
 */
package garnofen.com.dido.activity;

import android.os.Handler;

import java.util.TimerTask;

class SliderTimerTask extends TimerTask {
    final LoadSliderPlacesTask task;
    private final Handler handler;
    private final Runnable runnable;

    SliderTimerTask(LoadSliderPlacesTask t, Handler h, Runnable r) {
        task = t;
        handler = h;
        runnable = r;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
};
