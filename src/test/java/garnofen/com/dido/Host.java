package garnofen.com.dido;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;

import java.util.concurrent.Callable;

/**
 * What the device does for the app under Robolectric: runs the services the app starts and lets
 * the main thread work until a condition holds.
 */
public final class Host {

	private Host() {
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Runs every service the app has started so far, as the system would.
	 */
	@SuppressWarnings("unchecked")
	public static void runStartedServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(app()).getNextStartedService()) != null) {
			ComponentName component = intent.getComponent();
			if (component == null) {
				ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
				if (info == null) {
					continue;
				}
				component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
			}
			Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A small image file, as a camera or the gallery would hand over.
	 */
	public static File image(String name) throws Exception {
		File file = new File(app().getCacheDir(), name);
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/**
	 * Picks the item with this title in the popup menu shown last.
	 */
	public static void clickPopupItem(String title) {
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		Menu menu = popup.getMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (title.contentEquals(menu.getItem(i).getTitle())) {
				shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
				return;
			}
		}
		throw new AssertionError("no popup item " + title);
	}

	/**
	 * Scrolls the list to its end, as a finger would, so that its last-item listener runs.
	 */
	public static void lastItemVisible(PullToRefreshListView list) {
		ListView rows = list.getRefreshableView();
		int count = rows.getAdapter().getCount();
		list.onScroll(rows, 0, count, count);
		list.onScrollStateChanged(rows, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/**
	 * The load-more footer of the list in this view.
	 */
	public static View footer(View root) {
		return (View) root.findViewById(garnofen.com.dido.R.id.tvLoadMore).getParent();
	}

	/**
	 * Presses the Enter key in a text field.
	 */
	public static void pressEnter(EditText field) {
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	/**
	 * The view of one page of a ViewPager whose adapter hands out fragments.
	 */
	public static View pagerPage(Activity screen, int pagerId, int index) {
		ViewPager pager = (ViewPager) screen.findViewById(pagerId);
		if (pager.getAdapter() == null || pager.getAdapter().getCount() <= index) {
			return null;
		}
		return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
	}

	/**
	 * A finger's tap in the middle of a view.
	 */
	public static void tapCentre(View view) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
		}
	}

	/**
	 * The content of the dialog shown last.
	 */
	public static View dialogView() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/**
	 * Lets the main thread run posted work until the condition holds, or fails after ten seconds.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached");
			}
			Thread.sleep(20);
		}
	}
}
