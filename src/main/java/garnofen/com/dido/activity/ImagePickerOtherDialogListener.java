/*
 * Dialog option that opens ImagePickerActivity with picker type 1 in ORIGINAL mode and waits for a
 * result under request code 1101.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;
import android.content.Intent;

import garnofen.com.dido.caching.ImagePickerActivity;

class ImagePickerOtherDialogListener implements DialogInterface.OnClickListener {
    final PlaceReviewActivity activity;

    ImagePickerOtherDialogListener(PlaceReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("EXTRA_TYPE_PICKER", 1);
        intent.putExtra("mode", ImagePickerActivity.Mode.ORIGINAL);

        // The request code, 1101 here and 1100 in the first picker listener, is what separates the
        // two picks when the result returns.
        activity.startActivityForResult(intent, 1101);
    }
}
