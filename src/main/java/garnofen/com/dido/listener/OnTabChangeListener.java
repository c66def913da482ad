package garnofen.com.dido.listener;

import android.view.View;

import com.actionbarsherlock.app.ActionBar;

/**
 * Told by TabPagerAdapter when the selected tab changes.
 */
public interface OnTabChangeListener {
	void onTabChanged(int position, ActionBar.Tab tab, View tabView);
}
