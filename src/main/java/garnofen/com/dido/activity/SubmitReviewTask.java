/*
 * Sends a review under a blocking progress dialog, editing an existing review or adding a new one.
 * On success it either chains UploadReviewImagesTask, which then handles the toast, share and
 * finish, or reports, shares and closes itself.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.api.ReviewService;
import garnofen.com.dido.entities.Review;
import garnofen.com.dido.utility.AppUtils;

class SubmitReviewTask extends AsyncTask<Review, Void, Boolean> {
    final PlaceReviewActivity activity;
    SubmitReviewTask(PlaceReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.setMessage("Đang gửi đánh giá...");
        // Back and outside touches cannot cancel the dialog, so the screen stays blocked until
        // onPostExecute dismisses it.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.show();
    }

    @Override
    protected Boolean doInBackground(Review... params) {
        Review review = params[0];
        // An edit needs both the reviewed flag and a nonzero reviewId. Failing that, a nonzero
        // placeId adds a new review; with neither, false is returned and no call is made.
        if (activity.isReviewedPlace && activity.reviewId != 0) {
            return ReviewService.editReview(activity.userId, activity.userIdNumber, activity.reviewId, review);
        }
        else if (activity.placeId != 0) {
            return ReviewService.addReview(activity.userId, activity.userIdNumber, activity.placeId, review);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            // Upload ảnh đánh giá nếu có
            if (activity.imagePaths.size() > 0) {
                // The activity stays open here; the upload task finishes it when it is done.
                UploadReviewImagesTask task = new UploadReviewImagesTask(activity);
                task.execute();
            }
            else {
                AppUtils.showToast(activity.getApplicationContext(), "Đánh giá thành công.");
                String name = activity.session.getFirstName();
                if (activity.place != null)
                    activity.shareToFacebook(name + " v\u01b0\u0300a \u0111a\u0301nh gia\u0301 \u0111i\u0323a \u0111i\u00ea\u0309m \"" + activity.place.getPlaceName().toUpperCase() + "\" trong \u01b0\u0301ng du\u0323ng DiDo #DiDo");
                activity.finish();
            }
        }
        else {
            // On failure the activity stays open so the user can retry.
            AppUtils.showToast(activity.getApplicationContext(), "Đánh giá thất bại. Kiểm tra kết nối và thử lại.");
        }
        // The dialog is dismissed in every case, including right after the upload task starts, so
        // the upload runs with no dialog.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

}
