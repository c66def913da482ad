/*
 * Starts a fresh place search from the search box text when Enter or Home is pressed, restarting
 * paging at page 1.
 */
package garnofen.com.dido.fragment;

import android.view.KeyEvent;
import android.view.View;

class PlaceTagKeyListener implements View.OnKeyListener {
    final PlaceTagDialogFragment fragment;

    PlaceTagKeyListener(PlaceTagDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only ACTION_DOWN is handled, so one press starts one search. Other keys return false and
        // keep their default handling.
        if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && (i== KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_HOME))
        {
            String searchText =fragment.searchEdit.getText().toString();
            // The page resets before loading, so later load-more taps count up from 1.
            fragment.page = 1;
            fragment.loadPlaces(fragment.city.getCity_Id(), 1, searchText,fragment.session.getAuthToken(),fragment.session.getUserId());
            return true;
        }
        return false;
    }
}
