package garnofen.com.dido.fragment;

import android.view.View;

class NearMeLoadMoreClickListener implements View.OnClickListener {

	final NearMeLastItemListener3 parent;
	
	NearMeLoadMoreClickListener(NearMeLastItemListener3 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// Pre-increment: the fragment's page advances before the request is sent.
		new NearMeLoadTask2(parent.fragment).execute(++parent.fragment.page);
	}
	
}
