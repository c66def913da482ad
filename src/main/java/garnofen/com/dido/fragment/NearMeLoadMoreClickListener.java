/*
 * When the load-more footer is tapped, increments the fragment's page counter and starts a
 * QuestionNearMeLoadTask for the new page.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class NearMeLoadMoreClickListener implements View.OnClickListener {

	final QuestionNearMeLastItemListener parent;
	
	NearMeLoadMoreClickListener(QuestionNearMeLastItemListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		new QuestionNearMeLoadTask(parent.fragment).execute(++parent.fragment.page);
	}
	
}
