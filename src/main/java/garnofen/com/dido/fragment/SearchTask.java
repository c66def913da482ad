/*
 * Fetches one page of search results in the background and merges them into the search fragment's
 * list. The constructor captures the page, keyword, question, user id, token and distance.
 * doInBackground passes these with a fixed search endpoint to QuestionService.searchQuestions.
 * displayResults then clears the list for page 1, or appends for later pages, and refreshes the
 * adapter.
 */
package garnofen.com.dido.fragment;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.QuestionService;
import garnofen.com.dido.entities.Question;

import java.util.ArrayList;

class SearchTask extends AsyncTask<Void, Void, ArrayList<Question>> {

	final QuestionSearchFragment fragment;
	private final int page;
	private final String keyword;
	private final Question question;
	private final String userId;
	private final String userToken;
	private final long distance;
	
	SearchTask(
            QuestionSearchFragment fragment,
            int page, String keyword,
            Question question, String userId, String userToken, long distance) {
		this.fragment = fragment;
		this.page = page;
		this.keyword = keyword;
		this.question = question;
		this.userId = userId;
		this.userToken = userToken;
		this.distance = distance;
	}

	@Override
	protected ArrayList<Question> doInBackground(Void... params) {
		String url = "https://qa-service.example/api/questions/search";
		ArrayList<Question> result = QuestionService.searchQuestions(url, page, keyword, question, userId, userToken, distance);
		return result;
	}
	
	@Override
	protected void onPostExecute(ArrayList<Question> result) {
		displayResults(result);
	}
	
	@Override
	protected void onPreExecute() {
		// The full-screen spinner shows only while the list is empty; otherwise the footer spinner
		// alone signals loading.
		if (fragment.questions.size() < 1) {
			fragment.loadingProgress.setVisibility(View.VISIBLE);
			fragment.noResultText.setVisibility(View.GONE);
		}
		
		fragment.loadMoreProgress.setVisibility(View.VISIBLE);
		fragment.loadMoreText.setVisibility(View.INVISIBLE);
	}
	
	protected void displayResults(ArrayList<Question> result) {
		// All three loading views are hidden only when loadingProgress exists.
		if (fragment.loadingProgress != null) {
			fragment.loadingProgress.setVisibility(View.GONE);
			fragment.loadMoreProgress.setVisibility(View.INVISIBLE);
			fragment.loadMoreFooter.setVisibility(View.GONE);
		}
		
		// An empty page gets the same display as a failure, but only a null result rolls the page
		// counter back. After an empty page 3, for example, the next tap asks for page 4.
		if (result != null && result.size() > 0) {
			if (page == 1) {
				/* First page. Clear old results if any */
				fragment.questions.clear();
				fragment.resultList.onRefreshComplete();						
			}
			for (Question q : result) {
				fragment.questions.add(q);
			}
			fragment.adapter.notifyDataSetChanged();
		} else {
			if (page == 1) {
				fragment.resultList.onRefreshComplete();
			} else if (result == null) {
				// The failed page is asked for again on the next tap.
				fragment.page--;
			}
			// An empty page 1 does not clear earlier rows, so the no-result text appears only when
			// nothing was listed before.
			if (fragment.questions.size() < 1) {
				fragment.noResultText.setVisibility(View.VISIBLE);
			}
		}
	}
}
