/*
 * Opens the detail screen of the place at index 2 in the list that LoadHomePlacesTask loaded.
 */
package garnofen.com.dido.activity;

import android.view.View;

import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

class ThirdPlaceClickListener implements View.OnClickListener {

    final LoadHomePlacesTask task;
    private final ArrayList result;

    ThirdPlaceClickListener(LoadHomePlacesTask t, ArrayList r) {
        task = t;
        result = r;
    }

    @Override
    public void onClick(View v) {
        // Index 2 exists because LoadHomePlacesTask attaches this listener only to lists of three
        // or more places.
        task.homeActivity.openPlaceDetail(((Place) result.get(2))
                .getPlaceId());
    }
}
