/*
 * Click handler that starts UserActivitiesActivity from the home activity with a plain Intent that
 * carries no extras.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;

class HomeUserActivitiesClickListener implements View.OnClickListener {
	HomeUserActivitiesClickListener(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public void onClick(View view) {
		Intent activityIntent = new Intent(activity, UserActivitiesActivity.class);
		activity.startActivity(activityIntent);

	}
	final HomeActivity activity;
}
