/*
 * Keeps the left menu and the tab adapter in step with the question pager. Only page selection is
 * handled; the scroll callbacks are left empty.
 */
package garnofen.com.dido.activity;

import android.support.v4.view.ViewPager;

class QuestionPageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionListActivity activity;

    QuestionPageChangeListener(QuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 and 1 select the matching child of group 2; any later page selects group 2
        // itself.
        if (position < 2) {
            this.activity.leftMenuAdapter.selectChild(2, this.activity.leftMenuAdapter.getChildItem(2, position));
        } else {
            this.activity.leftMenuAdapter.selectGroup(2);
        }
        // currentPosition is read by QuestionListCityListener to reselect the same menu entry
        // after a city change.
        this.activity.currentPosition = position;
        // The adapter is told about the new page first, then asked to refresh its pages.
        this.activity.tabPagerAdapter.onPageSelected(position);
        this.activity.tabPagerAdapter.notifyDataSetChanged();
    }
}
