package com.cydero.helper;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cydero.slidingmenu.lib.SlidingMenu;

/**
 * Gives an activity a SlidingMenu: the menus are set in onCreate, and onPostCreate moves the
 * activity's content into the sliding menu.
 */
public class SlidingActivityHelper {

	private final Activity activity;
	private SlidingMenu slidingMenu;
	private View viewAbove;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		slidingMenu = new SlidingMenu(activity);
	}

	/**
	 * Puts the sliding menu where the content view was, with the content inside it, and reopens a
	 * menu that was open when the state was saved.
	 */
	public void onPostCreate(Bundle savedInstanceState) {
		if (viewAbove != null && viewAbove.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) viewAbove.getParent();
			int index = parent.indexOfChild(viewAbove);
			ViewGroup.LayoutParams params = viewAbove.getLayoutParams();
			parent.removeView(viewAbove);
			slidingMenu.setContent(viewAbove);
			parent.addView(slidingMenu, index, params);
		}
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean("SlidingActivityHelper.secondary")) {
				slidingMenu.showSecondaryMenu();
			} else if (savedInstanceState.getBoolean("SlidingActivityHelper.open")) {
				slidingMenu.showMenu(false);
			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean("SlidingActivityHelper.open", slidingMenu.isMenuShowing());
		outState.putBoolean("SlidingActivityHelper.secondary", slidingMenu.isSecondaryMenuShowing());
	}

	/**
	 * Back closes an open menu; any other key is left to the activity.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			showContent();
			return true;
		}
		return false;
	}

	/**
	 * Looks in the menus, where the views of setBehindContentView and setSecondaryMenu live.
	 */
	public View findViewById(int id) {
		return slidingMenu == null ? null : slidingMenu.findViewById(id);
	}

	public void registerAboveContentView(View view, ViewGroup.LayoutParams params) {
		viewAbove = view;
	}

	public void setBehindContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		slidingMenu.setMenu(view);
	}

	/**
	 * Whether the action bar moves with the content; here the menus slide under the content view
	 * only, so the flag is not used.
	 */
	public void setSlidingActionBarEnabled(boolean enabled) {
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	public void showMenu() {
		slidingMenu.showMenu(true);
	}

	public void showSecondaryMenu() {
		slidingMenu.showSecondaryMenu();
	}
}
