/*
 * Loads the newest places for the home activity's city on a worker thread, then fills the three
 * "new place" slots on the home screen. handlePlacesResult sets a name, an address text and a
 * thumbnail for each of the first three places. It then gives each slot a click listener that
 * opens that place's detail screen.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.entities.Place;

import java.util.ArrayList;

class LoadHomePlacesTask extends AsyncTask<Void, Void, ArrayList<Place>> {

    final HomeActivity homeActivity;

    LoadHomePlacesTask(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    protected ArrayList<Place> doInBackground(Void... params) {
        return loadPlacesInBackground(params);
    }

    protected ArrayList<Place> loadPlacesInBackground(Void... params) {
        // The "date" sort key and page 1 go straight to PlaceService. LoadSliderPlacesTask makes
        // the same call with other sort keys.
        return garnofen.com.dido.api.PlaceService.getPlacesByCity(homeActivity.cityId, "date", 1);
    }

    @Override
    protected void onPostExecute(ArrayList<Place> result) {
        handlePlacesResult(result);
    }

    protected void handlePlacesResult(ArrayList<Place> result) {
        super.onPostExecute(result);
        // A null list or one with fewer than three places changes nothing, so the slots keep what
        // they showed before. Entries from index 3 on are ignored.
        if (result != null && result.size() >= 3) {
            homeActivity.newPlaceName1.setText(result.get(0)
                    .getPlaceName());
            homeActivity.newPlaceAddress1.setText(homeActivity.getPlaceAddressText(result.get(0)));
            homeActivity.newPlaceName2.setText(result.get(1)
                    .getPlaceName());
            homeActivity.newPlaceAddress2.setText(homeActivity.getPlaceAddressText(result.get(1)));
            homeActivity.newPlaceName3.setText(result.get(2)
                    .getPlaceName());
            homeActivity.newPlaceAddress3.setText(homeActivity.getPlaceAddressText(result.get(2)));
            // load thumbnails
            homeActivity.imageLoader.displayImage(homeActivity.newPlaceImage1, result
                    .get(0).getThumbnail());
            homeActivity.imageLoader.displayImage(homeActivity.newPlaceImage2, result
                    .get(1).getThumbnail());
            homeActivity.imageLoader.displayImage(homeActivity.newPlaceImage3, result
                    .get(2).getThumbnail());

            // set place on click
            homeActivity.newPlaceLayout1.setOnClickListener(new FirstPlaceClickListener(this, result));
            // Each listener keeps this list and a fixed index (0, 1 or 2), so a later successful
            // load replaces them with listeners bound to the new list.
            homeActivity.newPlaceLayout2.setOnClickListener(new SecondPlaceClickListener(this, result));
            homeActivity.newPlaceLayout3.setOnClickListener(new ThirdPlaceClickListener(this, result));
        }
    }
}
