package garnofen.com.dido.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import garnofen.com.dido.listener.OnTabChangeListener;

import java.util.ArrayList;

/**
 * Manages the tabs and connects a ViewPager with the associated
 * ActionBar.Tab.
 */
public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
        implements ViewPager.OnPageChangeListener, ActionBar.TabListener {

    private final Context context;
    private final ActionBar actionBar;
    private final ViewPager viewPager;
    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    private final ArrayList<OnTabChangeListener> listeners = new ArrayList<OnTabChangeListener>();

    /**
     * Registers itself on the pager as its adapter and its page change listener.
     */
    public TabPagerAdapter(SherlockFragmentActivity activity, ViewPager pager) {
        super(activity.getSupportFragmentManager());
        context = activity;
        actionBar = activity.getSupportActionBar();
        viewPager = pager;
        viewPager.setAdapter(this);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Notify all listeners that a tab has changed
     *
     * @param tabI    new index
     * @param tab     new tab
     * @param tabView custom view of the selected tab
     */
    private void notifyListeners(int tabI,
                                 com.actionbarsherlock.app.ActionBar.Tab tab,
                                 View tabView) {
        for (OnTabChangeListener listener : listeners) {
            listener.onTabChanged(tabI, tab, tabView);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built from the class name and args on each call. The args may be null.
        TabInfo info = tabs.get(position);
        return Fragment.instantiate(context, info.fragmentClass.getName(),
                info.args);
    }

    /**
     * Add a tab to this holder. The tab will simply hold the fragment class
     * and arguments. A fragment will not be created at this time.
     *
     * @param tab   the tab to add
     * @param clss  Fragment class
     * @param args  Arguments for fragment
     */
    public void addTab(ActionBar.Tab tab, Class<?> clss, Bundle args) {
        TabInfo info = new TabInfo(clss, args);
        // The TabInfo is the tab's tag, and onTabSelected matches it by identity to find the page
        // index.
        tab.setTag(info);
        tab.setTabListener(this);
        // The info is added to the list before actionBar.addTab because adding a tab may select it
        // at once. onTabSelected must then find its info.
        tabs.add(info);
        actionBar.addTab(tab);
        notifyDataSetChanged();
    }

    /**
     * Add a tab change listener
     *
     * @param listener
     */
    public void addListener(OnTabChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the selected action bar tab in step with swipes.
        actionBar.setSelectedNavigationItem(position);
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab,
                                android.support.v4.app.FragmentTransaction ft) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab,
                              android.support.v4.app.FragmentTransaction ft) {
        Object tag = tab.getTag();
        // Tabs are compared by identity, and each TabInfo is a distinct object, so at most one
        // index matches. Listeners are told only after the pager has been moved.
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i) == tag) {
                viewPager.setCurrentItem(i);
                notifyListeners(i, tab, tab.getCustomView());
            }
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab,
                                android.support.v4.app.FragmentTransaction ft) {
    }

}
