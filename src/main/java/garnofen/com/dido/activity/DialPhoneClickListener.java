/*
 * Opens the dialer with the place's phone number through ACTION_DIAL, which fills in the number
 * but does not place the call. When the number is empty it only shows a toast.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import garnofen.com.dido.utility.AppUtils;

class DialPhoneClickListener implements View.OnClickListener {
	
	final PlaceDetailActivity activity;

	DialPhoneClickListener(PlaceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppUtils.isEmpty(activity.place.getPlacePhoneNumber())) {
			AppUtils.showToast(activity.getApplicationContext(), "NO PHONE NUMBER");
		} else {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + activity.place.getPlacePhoneNumber()));
			activity.startActivity(intent);
		}
	}
}
