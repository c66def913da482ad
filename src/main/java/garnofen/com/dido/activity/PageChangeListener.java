/*
 * Keeps touches on the home screen's hot place pager while it scrolls, by asking the pager's
 * parent not to intercept them.
 */
package garnofen.com.dido.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity homeActivity;

    PageChangeListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Runs on every scroll frame, so a scrolling parent cannot take the swipe over partway
        // through. The other two callbacks do nothing.
        homeActivity.hotPlacePager.getParent()
                .requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
