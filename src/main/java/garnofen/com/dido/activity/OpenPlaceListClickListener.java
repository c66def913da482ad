/*
 * Starts PlaceListActivity from the home screen with the "position" extra set to 1.
 * OpenPlaceListTwoClickListener does the same with 2.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;

class OpenPlaceListClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    OpenPlaceListClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(homeActivity,
                PlaceListActivity.class);
        i.putExtra("position", 1);
        homeActivity.startActivity(i);
    }
}
