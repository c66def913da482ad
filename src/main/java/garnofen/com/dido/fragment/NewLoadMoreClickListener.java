/*
 * On a footer tap, increments the fragment's page counter before reading it and starts a
 * NewLoadTask for that page.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class NewLoadMoreClickListener implements View.OnClickListener {

	final NewLastItemListener parent;
	
	NewLoadMoreClickListener(NewLastItemListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		new NewLoadTask(parent.fragment).execute(++parent.fragment.page);
	}
	
}
