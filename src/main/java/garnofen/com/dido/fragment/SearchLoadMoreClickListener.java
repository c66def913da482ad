/*
 * Loads the next search page when the footer is tapped. It reuses the fragment's question, search
 * text, saved sort order and credentials.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class SearchLoadMoreClickListener implements View.OnClickListener {

	final SearchLastItemListener2 parent;
	
	SearchLoadMoreClickListener(SearchLastItemListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// With no question set, the tap does nothing and the page counter is not incremented.
		if (parent.fragment.question != null) {
			parent.fragment.searchQuestions(parent.fragment.question, ++parent.fragment.page, 
					parent.fragment.prefs.getQuestionOrderBy(),parent.fragment.searchText,parent.fragment.prefs.getAuthToken(), parent.fragment.prefs.getUserId());
		}
	}
	
}
