/*
 * Starts PlaceListActivity from the home screen with the "position" extra set to 2. That value is
 * the only difference from OpenPlaceListClickListener, which sends 1.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;

class OpenPlaceListTwoClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    OpenPlaceListTwoClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(homeActivity,
                PlaceListActivity.class);
        i.putExtra("position", 2);
        homeActivity.startActivity(i);
    }
}
