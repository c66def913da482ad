/*
 * Opens the detail screen of the place at index 1 in the list that LoadHomePlacesTask loaded.
 */
package garnofen.com.dido.activity;

import android.view.View;

import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

class SecondPlaceClickListener implements View.OnClickListener {

    final LoadHomePlacesTask task;
    private final ArrayList result;

    SecondPlaceClickListener(LoadHomePlacesTask t, ArrayList r) {
        task = t;
        result = r;
    }

    @Override
    public void onClick(View v) {
        // Index 1 exists because LoadHomePlacesTask attaches this listener only to lists of three
        // or more places.
        task.homeActivity.openPlaceDetail(((Place) result.get(1))
                .getPlaceId());
    }
}
