/*
 * Footer tap handler that loads the next page of places through the activity held by the
 * LoadMoreListener.
 */
package garnofen.com.dido.activity;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final LoadMoreListener listener;

    LoadMoreClickListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        LoadPlacesTask task = new LoadPlacesTask(listener.activity);
        // Pre-increment: from page 1 the task gets page 2, and currentPage already holds 2.
        task.execute(++listener.activity.currentPage);
    }
}
