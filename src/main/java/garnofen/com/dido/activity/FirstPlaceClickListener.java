/*
 * Opens the detail screen of the first place in the list that LoadHomePlacesTask loaded, reaching
 * HomeActivity through the task's homeActivity field.
 */
package garnofen.com.dido.activity;

import android.view.View;

import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

class FirstPlaceClickListener implements View.OnClickListener {

    final LoadHomePlacesTask task;
    private final ArrayList result;

    FirstPlaceClickListener(LoadHomePlacesTask t, ArrayList r) {
        task = t;
        result = r;
    }

    @Override
    public void onClick(View v) {
        // Index 0 exists because LoadHomePlacesTask attaches this listener only to lists of three
        // or more places.
        task.homeActivity.openPlaceDetail(((Place) result.get(0))
                .getPlaceId());
    }
}
