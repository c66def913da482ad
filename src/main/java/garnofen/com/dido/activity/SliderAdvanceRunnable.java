/*
 * Moves the home slider one page forward, going back to the first page after the last.
 */
package garnofen.com.dido.activity;

class SliderAdvanceRunnable implements Runnable {
    final LoadSliderPlacesTask task;
    private final int count;

    SliderAdvanceRunnable(LoadSliderPlacesTask t, int cnt) {
        task = t;
        count = cnt;
    }

    /**
     * With count 3, page 1 goes to page 2 with a smooth scroll, and page 2 goes to page 0 through
     * the one-argument setCurrentItem.
     */
    public void run() {
        // wrap around to the first page after the last one
        if (task.homeActivity.hotPlacePager.getCurrentItem() == count - 1) {
            task.homeActivity.hotPlacePager.setCurrentItem(0);
        } else {
            task.homeActivity.hotPlacePager
                    .setCurrentItem(task.homeActivity.hotPlacePager.getCurrentItem() + 1, true);
        }
    }
};
