package garnofen.com.dido.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Gives each tab an empty view: the tabs only label the pages, which a ViewPager shows.
 */
public class ActivityTabContent implements TabHost.TabContentFactory {
	private final Context context;

	public ActivityTabContent(Context context) {
		this.context = context;
	}

	@Override
	public View createTabContent(String tag) {
		View view = new View(context);
		view.setMinimumWidth(0);
		view.setMinimumHeight(0);
		return view;
	}
}
