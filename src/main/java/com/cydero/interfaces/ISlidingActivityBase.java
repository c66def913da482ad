package com.cydero.interfaces;

import android.view.View;
import android.view.ViewGroup;

import com.cydero.slidingmenu.lib.SlidingMenu;

/**
 * Sliding menu operations that an activity exposes; the base activity passes each call on to its
 * sliding helper.
 */
public interface ISlidingActivityBase {
	/**
	 *
	 * @param resId the resId to set
	 */
	public void setBehindContentView(int resId);

	/**
	 *
	 * @param view the view do set
	 */
	public void setBehindContentView(View view);

	/**
	 *
	 * @param view the view to set behind
	 * @param layoutParameters the layoutpatameters to set
	 */
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParameters);

	/**
	 *
	 * @param enabled the action bar to enabled
	 */
	public void setSlidingActionBarEnabled(boolean enabled);

	public void showContent();

	public void showMenu();

	public void showSecondaryMenu();

	public void toggle();

	/**
	 *
	 * @return the sliding menu
	 */
	public SlidingMenu getSlidingMenu();
}
