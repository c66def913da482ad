/*
 * Item click handler for the check-in image grid: a tap removes the image path at that position
 * from imagePaths and refreshes imageAdapter so the grid redraws.
 */
package garnofen.com.dido.activity;

import android.view.View;
import android.widget.AdapterView;

class CheckinRemovePlaceListener implements AdapterView.OnItemClickListener {
	CheckinRemovePlaceListener(CheckinActivity checkinActivity) {
		activity = checkinActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Removal is by index, so position must match the order of imagePaths as shown by the
		// adapter.
		activity.imagePaths.remove(position);
		activity.imageAdapter.notifyDataSetChanged();

	}
	final CheckinActivity activity;
}
