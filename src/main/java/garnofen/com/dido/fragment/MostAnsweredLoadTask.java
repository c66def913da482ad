package garnofen.com.dido.fragment;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Question;

import java.util.ArrayList;

/**
 * Loads one page of "most_answered" questions in the background; execute takes the page number, 1
 * being the first.
 */
public class MostAnsweredLoadTask extends AsyncTask<Integer, Void, ArrayList<Question>> {

	final QuestionMostAnswerFragment fragment;
	
	public MostAnsweredLoadTask(QuestionMostAnswerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected ArrayList<Question> doInBackground(Integer... params) {
		return loadQuestions(params);
	}
	
	@Override
	protected void onPostExecute(ArrayList<Question> result) {
		displayQuestions(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.progressBar.setVisibility(View.VISIBLE);
		fragment.loadMoreText.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Records the page so displayQuestions can tell page 1 from later pages.
	 */
	protected ArrayList<Question> loadQuestions(Integer[] params) {
		/* Remember the page being loaded */
		fragment.totalPages = params[0];		
		return QuestionService.getOrderedQuestions(params[0], "most_answered", fragment.session.getAuthToken(), fragment.session.getUserId());
	}

	
	protected void displayQuestions(ArrayList<Question> result) {
		
		/* Make sure loading progress view (global progress bar) is hidden */
		if (fragment.loadingProgress != null) {
			fragment.loadingProgress.setVisibility(View.GONE);
		}
		
		// A null result leaves the list unchanged.
		if (result != null) {
			// Page 1 replaces the list and ends pull-to-refresh; later pages are appended.
			if (fragment.totalPages == 1) {
				/* First page. Clear old results if any */
				fragment.questions.clear();
				fragment.pullToRefreshList.onRefreshComplete();
			} else {
				/* Next page. Hide loading progress bar */
				fragment.progressBar.setVisibility(View.INVISIBLE);
				fragment.footerView.setVisibility(View.GONE);
			}
			
			for (Question q : result) {
				/* Add new results to list */
				fragment.questions.add(q);
			}
			fragment.adapter.notifyDataSetChanged();
		} else if (fragment.totalPages == 1) {
			fragment.pullToRefreshList.onRefreshComplete();
		} else {
			fragment.progressBar.setVisibility(View.INVISIBLE);
			fragment.footerView.setVisibility(View.GONE);
			// The failed page is asked for again on the next tap.
			fragment.page--;
		}
	}
	
}
