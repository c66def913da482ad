/*
 * Fills the home screen's place slider and starts its auto-advance. The background step tries sort
 * keys in turn. The result step builds a PlacePagerAdapter, links the circle page indicator to the
 * pager and hides the progress view. It then starts a Timer whose ticks move the pager forward
 * through SliderTimerTask and SliderAdvanceRunnable. The timer is kept in homeActivity.swipeTimer
 * so that a later load can cancel it.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.viewpagerindicator.CirclePageIndicator;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.PlacePagerAdapter;
import garnofen.com.dido.entities.Place;

import java.util.ArrayList;
import java.util.Timer;

class LoadSliderPlacesTask extends AsyncTask<Void, Void, ArrayList<Place>> {

    final HomeActivity homeActivity;

    LoadSliderPlacesTask(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    protected ArrayList<Place> doInBackground(Void... params) {
        return loadSliderPlacesInBackground(params);
    }

    protected ArrayList<Place> loadSliderPlacesInBackground(Void... params) {
        ArrayList<Place> places = garnofen.com.dido.api.PlaceService.getPlacesByCity(homeActivity.cityId, "today", 1);
        // The fallback order is "today", then "rating", then "date". Each request runs only if the
        // one before it gave null or an empty list. Example: "today" returns nothing and "rating"
        // returns 5 places, so those 5 are returned and "date" is never asked.
        if (places == null || places.size() < 1) {
            places = garnofen.com.dido.api.PlaceService.getPlacesByCity(homeActivity.cityId, "rating", 1);
        }
        if (places == null || places.size() < 1) {
            places = garnofen.com.dido.api.PlaceService.getPlacesByCity(homeActivity.cityId, "date", 1);
        }
        return places;
    }

    @Override
    protected void onPostExecute(ArrayList<Place> result) {
        handleSliderPlacesResult(result);
    }

    protected void handleSliderPlacesResult(ArrayList<Place> result) {
        super.onPostExecute(result);
        // A null result only logs; the pager, the indicator and any running timer stay as they
        // were.
        if (result != null) {
            PlacePagerAdapter pagerAdapter = new PlacePagerAdapter(homeActivity.
                    getApplicationContext(), result);
            homeActivity.hotPlacePager.setAdapter(pagerAdapter);
            CirclePageIndicator page_indicator = (CirclePageIndicator) homeActivity
                    .findViewById(R.id.page_indicator_home_view);
            page_indicator.setViewPager(homeActivity.hotPlacePager);
            if (homeActivity.flipperProgress != null) {
                homeActivity.flipperProgress.setVisibility(View.GONE);
            }
            // The page count is the wrap point for SliderAdvanceRunnable: with 4 places, the page
            // after index 3 is index 0.
            int NUM_PAGES = result.size();
            // Created inside onPostExecute, so the no-argument Handler binds to the main thread's
            // looper.
            final Handler handler = new Handler();
            final Runnable Update = new SliderAdvanceRunnable(this, NUM_PAGES);
            // First tick after 100 ms, then every 7000 ms. Timer runs on its own thread, so each
            // tick posts to the main-thread handler created above. A timer from an earlier load
            // is cancelled first.
            if (homeActivity.swipeTimer != null) {
                homeActivity.swipeTimer.cancel();
            }
            homeActivity.swipeTimer = new Timer();
            homeActivity.swipeTimer.schedule(new SliderTimerTask(this, handler, Update), 100,
                    7000);
        } else {
            Log.i("Test null", "result is null");
        }
    }
}
