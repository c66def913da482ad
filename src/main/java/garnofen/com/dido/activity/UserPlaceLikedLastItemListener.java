/*
 * When the liked-places list's last item becomes visible, this shows the footer with its load-more
 * text and no spinner, and a tap on the footer then loads the next page. A new click listener
 * replaces the previous one on each call.
 */
package garnofen.com.dido.activity;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserPlaceLikedLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final UserPlaceLikedActivity activity;

    UserPlaceLikedLastItemListener(UserPlaceLikedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.loadMoreText.setVisibility(View.VISIBLE);
        activity.footerView.setVisibility(View.VISIBLE);
        activity.loadMoreProgress.setVisibility(View.INVISIBLE);

        activity.footerView.setOnClickListener(new UserPlaceLikedMoreClickListener(this));
    }
}
