package garnofen.com.dido.activity;

import android.view.View;

/**
 * Shows the activity's popupMenu, which must already be built before the first tap.
 */
class ShowProgressListener implements View.OnClickListener {
    final AnswerActivity activity;
    ShowProgressListener(AnswerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.popupMenu.show();
    }
}
