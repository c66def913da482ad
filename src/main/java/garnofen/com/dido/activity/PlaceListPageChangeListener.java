/*
 * Keeps the left menu and the tab adapter in step with the pager; only page selection is handled.
 */
package garnofen.com.dido.activity;

import android.support.v4.view.ViewPager;

class PlaceListPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final PlaceListActivity activity;

	PlaceListPageChangeListener(PlaceListActivity activity) {
		super();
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
		// Pages 0 to 2 select the matching child of menu group 1, so page 1 selects child 1; any
		// later page selects group 1 itself. The position is saved in selectedIndex, which
		// PlaceListCitySelectedListener reads.
		if (position < 3) {
			activity.leftAdapter.selectChild(1,
					activity.leftAdapter.getChildItem(1, position));
		} else {
			activity.leftAdapter.selectGroup(1);
		}
		activity.selectedIndex = position;

		activity.tabAdapter.onPageSelected(position);
		activity.tabAdapter.notifyDataSetChanged();
	}
}
