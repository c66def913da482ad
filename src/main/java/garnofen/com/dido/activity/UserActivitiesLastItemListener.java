/*
 * When the feed list's last item becomes visible, this shows the footer with its load-more text
 * and no spinner, and a tap on the footer then loads the next page. The click listener keeps this
 * listener to reach the activity.
 */
package garnofen.com.dido.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserActivitiesLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final UserActivitiesActivity activity;

    UserActivitiesLastItemListener(UserActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.loadMoreText.setVisibility(View.VISIBLE);
        activity.footerView.setVisibility(View.VISIBLE);
        activity.loadMoreProgress.setVisibility(View.INVISIBLE);

        // Each call installs a new click listener, which replaces the previous one.
        activity.footerView.setOnClickListener(new UserActivitiesMoreClickListener(this));
    }
}
