/*
 * Uploads the review's images after the review itself has been saved, then closes the review
 * screen whatever the outcome. On success it sets RESULT_OK with an empty intent and shares, using
 * the first name read from a new AppPreferences. On failure it only toasts that the review was
 * saved but the images were not.
 */
package garnofen.com.dido.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import garnofen.com.dido.api.ReviewService;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;

class UploadReviewImagesTask extends AsyncTask<Void, Void, Boolean> {
    final PlaceReviewActivity activity;

    UploadReviewImagesTask(PlaceReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Upload ảnh
        return ReviewService.uploadReviewImages(activity.userId, activity.userIdNumber, activity.placeId, activity.imagePaths);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            AppUtils.showToast(activity.getApplicationContext(), "Đánh giá và gửi ảnh thành công.");
            Intent intent = new Intent();
            // RESULT_OK is set only on success.
            activity.setResult(Activity.RESULT_OK, intent);
            AppPreferences session = new AppPreferences(activity.getApplicationContext());
            String name = session.getFirstName();
            // The share text includes the place name in upper case; an edit from a review list has no place.
            if (activity.place != null)
                activity.shareToFacebook(name + " v\u01b0\u0300a \u0111a\u0301nh gia\u0301 \u0111i\u0323a \u0111i\u00ea\u0309m \"" + activity.place.getPlaceName().toUpperCase() + "\" trong \u01b0\u0301ng du\u0323ng DiDo #DiDo");
        }
        else {
            AppUtils.showToast(activity.getApplicationContext(), "Đánh giá thành công nhưng gửi ảnh thất bại");
        }
        // finish runs after both branches, so the screen closes even when the upload fails.
        if (activity != null)
            activity.finish();
    }

}
