/*
 * An abstract base activity that combines an ActionBarSherlock action bar, an optional search view
 * and a two-sided sliding menu run by SlidingActivityHelper. onCreate sets up the action bar,
 * stores the menu-click and search callbacks from subclass hooks, then creates the helper.
 * onPostCreate and onSaveInstanceState forward to that helper. Views passed to setContentView and
 * setBehindContentView are registered with it, and findViewById falls back to it. Subclasses
 * supply the icon, menu resource, search item id and callbacks through the abstract methods.
 */
package com.cydero.helper;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.cydero.interfaces.IMenuItemClick;
import com.cydero.interfaces.ISearchTextChange;
import com.cydero.interfaces.ISlidingActivityBase;
import com.cydero.slideactionbarlibrary.R;
import com.cydero.slidingmenu.lib.SlidingMenu;

public abstract class SherlockSlideBarBaseActivity extends SherlockFragmentActivity implements ISlidingActivityBase, SearchView.OnQueryTextListener {
	private SlidingActivityHelper slidehelper;
	private ActionBar actionBar = null;
	private IMenuItemClick iMenuItemClick;
	private ISearchTextChange iSearchTextChange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.actionBar = this.getSupportActionBar();
		this.actionBar.setIcon(setIconActionBar());
		this.actionBar.setDisplayShowTitleEnabled(true);
		this.actionBar.setDisplayHomeAsUpEnabled(true);
		this.actionBar.setDisplayUseLogoEnabled(false);
		this.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		// The subclass hook runs after the defaults above, so its settings override them; its
		// return value is ignored.
		initActionBar(this.actionBar);
		// Both callbacks are read once here, so values a subclass would return later are never
		// seen.
		this.iMenuItemClick = setIMenuItemClick();
		this.iSearchTextChange = setISearchTextChange();

		// The helper must exist before setupSlidingMenu reads its menu. Any forwarding method
		// called before this line, such as setContentView before super.onCreate, hits a null
		// slidehelper.
		slidehelper = new SlidingActivityHelper(this);
		slidehelper.onCreate(savedInstanceState);
		setupSlidingMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(setResourceMenu(), menu);
		// A search id of zero or below, for example 0, skips the search setup entirely. A positive
		// id must belong to an item in the menu inflated above.
		if (searchid() > 0) {
			SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
			SearchView searchView = (SearchView) menu.findItem(searchid()).getActionView();
			if (searchView != null) {
				searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
				// Not iconified by default, so the search field shows expanded rather than as an
				// icon.
				searchView.setIconifiedByDefault(false);
				searchView.setSubmitButtonEnabled(false);
				// Text changes reach onQueryTextChange, which forwards them to the stored
				// ISearchTextChange.
				searchView.setOnQueryTextListener(this);
			}
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The sliding helper gets the key first; the activity's default handling runs only if the
		// helper did not consume it.
		boolean b = slidehelper.onKeyUp(keyCode, event);
		if (!b) b = super.onKeyUp(keyCode, event);
		return b;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Without a callback, returning false leaves the item to default handling; otherwise every
		// item, home included, is reported as consumed.
		if (this.iMenuItemClick == null) return false;
		this.iMenuItemClick.OnMenuItemClick(item.getItemId());
		return true;
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidehelper.onPostCreate(savedInstanceState);
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		if (this.iSearchTextChange != null) {
			this.iSearchTextChange.OnTextChange(newText);
		}
		// Returning false lets the SearchView keep its default behaviour after the callback.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidehelper.onSaveInstanceState(outState);
	}

	private void setupSlidingMenu() {
		SlidingMenu sm = slidehelper.getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.slide_shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.sliding_menu_offset);
		sm.setFadeDegree(0.5f);
		sm.setTouchModeAbove(2);
		// LEFT_RIGHT enables a second menu on the right, which is why a secondary shadow is set
		// next.
		sm.setMode(SlidingMenu.LEFT_RIGHT);
		sm.setSecondaryShadowDrawable(R.drawable.shadow_right);
		// The subclass hook runs last, so it can override any of these defaults.
		initSlidingMenu(sm);
	}

	@Override
	public View findViewById(int id) {
		// The activity's own hierarchy is searched first; only a miss falls through to the
		// helper's views.
		View v = super.findViewById(id);
		if (v != null)
			return v;
		return slidehelper.findViewById(id);
	}

	@Override
	public void setBehindContentView(int id) {
		// Inflated with no parent; the next overload then supplies FILL_PARENT width and height.
		setBehindContentView(this.getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setBehindContentView(View v) {
		setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	@Override
	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		slidehelper.setBehindContentView(v, params);
	}

	@Override
	public void setContentView(int id) {
		setContentView(this.getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		// The view is both set as the activity content and registered with the helper as the view
		// above the menu.
		slidehelper.registerAboveContentView(v, params);
	}

	@Override
	public void setSlidingActionBarEnabled(boolean b) {
		slidehelper.setSlidingActionBarEnabled(b);
	}

	@Override
	public void showContent() {
		slidehelper.showContent();
	}

	@Override
	public void showMenu() {
		slidehelper.showMenu();
	}

	@Override
	public void showSecondaryMenu() {
		slidehelper.showSecondaryMenu();
	}

	@Override
	public void toggle() {
		slidehelper.toggle();
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return slidehelper.getSlidingMenu();
	}

	/**
	 * set icon actionbar
	 */
	protected abstract int setIconActionBar();

	/**
	 * initial actionbar
	 *
	 * @param actionBar the actionBar to set
	 */
	protected abstract ActionBar initActionBar(ActionBar actionBar);

	/**
	 * initial slidingmenu
	 *
	 * @param slidingMenu the slidingMenu to set
	 */
	protected abstract SlidingMenu initSlidingMenu(SlidingMenu slidingMenu);

	/**
	 * set id of search menu item, if it return <=0,it mean that do not need search
	 */
	protected abstract int searchid();

	/**
	 * set set search text change
	 */
	protected abstract ISearchTextChange setISearchTextChange();

	/**
	 * set menu item click event
	 */
	protected abstract IMenuItemClick setIMenuItemClick();

	/**
	 * set activity menu,return resource id
	 */
	protected abstract int setResourceMenu();


	/**
	 * set actionbar title
	 * @param title the title to set
	 */
	protected void setActionBarTitle(String title) {
		// The action bar is null until onCreate runs, so an earlier call is ignored.
		if (this.actionBar != null) this.actionBar.setTitle(title);
	}
}
