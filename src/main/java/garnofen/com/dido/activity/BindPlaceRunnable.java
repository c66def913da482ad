/*
 * Copies a loaded Place into the detail screen's views and decides which rows are shown.
 * LoadPlaceTask creates it with the fetched place and passes it to runOnUiThread from
 * onPostExecute, which already runs on the UI thread, so run() finishes before LoadPlaceTask
 * writes its "-.-" placeholders for places without reviews. Every widget is reached through the
 * task's activity reference. The runnable also sets that activity's loadPending flag, which the
 * review listener reads later, and may call its toggleLike.
 */
package garnofen.com.dido.activity;

import android.text.Html;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppUtils;

class BindPlaceRunnable implements Runnable {

	final LoadPlaceTask loadPlaceTask;
	private final Place place;

	BindPlaceRunnable(LoadPlaceTask loadPlaceTask, Place place) {
		super();
		this.loadPlaceTask = loadPlaceTask;
		this.place = place;
	}

	@Override
	public void run() {
		// update place views
		loadPlaceTask.activity.placeNameView.setText(place.getPlaceName());
		// build full address
		String fullAddress = place.getPlaceAddress();
		// District and city are appended only when non-null, each after a comma: address "X",
		// district "Y" and a null city give "X, Y".
		String district = place.getDistrict().getDistrict();
		if (district != null) {
			fullAddress += ", " + district;
		}
		String city = place.getCity().getCity();
		if (city != null) {
			fullAddress += ", " + city;
		}
		loadPlaceTask.activity.addressView.setText(fullAddress);
		loadPlaceTask.activity.descriptionView.setText(Html.fromHtml(place.getPlaceDescription()));
		// load image
		loadPlaceTask.activity.imageLoader.loadImage(loadPlaceTask.activity.placeImageView, place.getOriginImage());
		
		// An empty phone number hides the whole phone row rather than showing a blank value;
		// DialPhoneClickListener checks the same condition.
		if (!AppUtils.isEmpty(place.getPlacePhoneNumber())) {
			loadPlaceTask.activity.phoneView.setText(place.getPlacePhoneNumber());
		} else {
			loadPlaceTask.activity.phoneRow.setVisibility(View.GONE);
		}
		// Hours show only when both open and close times are present, as "open - close"; if either
		// is missing the row is hidden.
		if (AppUtils.isEmpty(place.getCloseTime()) || AppUtils.isEmpty(place.getOpenTime())) {
			loadPlaceTask.activity.timeRow.setVisibility(View.GONE);
		} else {
			loadPlaceTask.activity.timeView.setText(place.getOpenTime() + " - " + place.getCloseTime());
		}
		
		// set indicator
		loadPlaceTask.activity.averagePointView.setText(String.format("%.01f", place.getAveRating()));
		loadPlaceTask.activity.likeCountView.setText(String.valueOf(place.getNumberOfLike()));
		loadPlaceTask.activity.reviewCountView.setText(String.valueOf(place.getNumberOfReview()));
		loadPlaceTask.activity.checkInCountView.setText(String.valueOf(place.getNumberOfCheckin()));
		// set average rating thumbnails
		loadPlaceTask.activity.productPointView.setText(String.format("%.01f", place.getProductPoint()));
		loadPlaceTask.activity.servicePointView.setText(String.format("%.01f", place.getServicePoint()));
		loadPlaceTask.activity.pricePointView.setText(String.format("%.01f", place.getPricePoint()));
		loadPlaceTask.activity.spacePointView.setText(String.format("%.01f", place.getSpacePoint()));
		// color progress bar
		loadPlaceTask.activity.productProgress.setProgress((int) (place.getProductPoint() * 10));
		// Each bar takes ten times its score, truncated by the int cast, while the text shows one
		// decimal: a score of 3.74 shows "3.7" and sets progress 37.
		loadPlaceTask.activity.priceProgress.setProgress((int) (place.getPricePoint() * 10));
		loadPlaceTask.activity.serviceProgress.setProgress((int) (place.getServicePoint() * 10));
		loadPlaceTask.activity.spaceProgress.setProgress((int) (place.getSpacePoint() * 10));
		// get reviewed flag
		loadPlaceTask.activity.loadPending = place.isReviewed();
		
		loadPlaceTask.activity.dayOffView.setText(place.getDayOff());
		loadPlaceTask.activity.priceView.setText(place.getMinPrice() + " - " + place.getMaxPrice());
		// Parking and sale-off follow the same pattern: the first label for true, otherwise the
		// second label recolored red.
		if (place.hasPark()) {
			loadPlaceTask.activity.hasParkView.setText("C\u00f3");
		} else {
			loadPlaceTask.activity.hasParkView.setText("Kh\u00f4ng");
			loadPlaceTask.activity.hasParkView.setTextColor(loadPlaceTask.activity.getResources().getColor(R.color.red));
		}
		if (place.getIsSaleOff()) {
			loadPlaceTask.activity.saleOffView.setText("C\u00f3");
		} else {
			loadPlaceTask.activity.saleOffView.setText("Kh\u00f4ng");
			loadPlaceTask.activity.saleOffView.setTextColor(loadPlaceTask.activity.getResources().getColor(R.color.red));
		}
		
		// toggleLike is called only when the server reports this place as liked by the user, so
		// the like control matches the stored state on first bind.
		if (place.isLiked()) {
			loadPlaceTask.activity.toggleLike();
		}

		// show place detail layout
		loadPlaceTask.activity.mainLayout.setVisibility(View.VISIBLE);
		// stop loading progress bar
		if (loadPlaceTask.activity.loadingProgress != null) {
			// loadingProgress can be null, so it is hidden only when present; the main layout is
			// shown either way.
			loadPlaceTask.activity.loadingProgress.setVisibility(View.GONE);
		}
	}
}
