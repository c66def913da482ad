/*
 * Runs a question search when Enter or Home is pressed in the search box. A Question is built from
 * the selected city, districts and purposes, and a keyword is taken from the text. The first
 * search creates a search page and a mining page and puts them in the pager; later searches pass
 * the new query to the pages already there. The keyboard is then hidden and the key press is
 * consumed.
 */
package garnofen.com.dido.activity;

import android.view.KeyEvent;
import android.view.View;

import garnofen.com.dido.entities.Question;
import garnofen.com.dido.fragment.QuestionMiningFragment;
import garnofen.com.dido.fragment.QuestionSearchFragment;
import garnofen.com.dido.utility.AppUtils;

class SearchKeyListener2 implements View.OnKeyListener {
    final QuestionSearchActivity activity;

    SearchKeyListener2(QuestionSearchActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up events and other keys return false, so the edit box still handles them normally.
        if ((event.getAction() != KeyEvent.ACTION_DOWN)
                || ((keyCode != KeyEvent.KEYCODE_ENTER) && (keyCode != KeyEvent.KEYCODE_HOME))) {
            return false;
        }
        String keyword = this.activity.edtSearch.getText().toString();
        // The question is rebuilt on each search, so filter changes made since the last search are
        // picked up.
        this.activity.question = new Question(this.activity.selectedCity.getCity_Id()
                .longValue(), this.activity.districtIds, this.activity.purposeIds);
        QuestionSearchFragment searchFragment;
        QuestionMiningFragment miningFragment;
        if (this.activity.firstSearch) {
            // First search creates the result pages
            this.activity.fragments.clear();
            searchFragment = QuestionSearchFragment.newInstance(this.activity.question, keyword);
            miningFragment = QuestionMiningFragment.newInstance(this.activity.question, keyword);
            this.activity.fragments.add(searchFragment);
            this.activity.fragments.add(miningFragment);
            this.activity.pagerAdapter.notifyDataSetChanged();
            this.activity.firstSearch = false;
        } else {
            // Later searches reuse the existing pages
            searchFragment = (QuestionSearchFragment) this.activity.pagerAdapter.getItem(0);
            // Index 0 is the search page and index 1 the mining page, the order in which the first
            // search added them.
            miningFragment = (QuestionMiningFragment) this.activity.pagerAdapter.getItem(1);
            // getItem may return null, so each page is searched only if it is present.
            if (searchFragment != null) {
                searchFragment.resetSearch(this.activity.question, keyword);
            }
            if (miningFragment != null) {
                miningFragment.reload(this.activity.question, keyword);
            }
        }
        // Returning true after this consumes the key, so Enter does not also reach the edit box.
        AppUtils.hideKeyboard(this.activity.getApplicationContext(), this.activity.edtSearch);
        return true;
    }
}
