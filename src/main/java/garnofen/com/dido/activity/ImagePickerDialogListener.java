/*
 * Dialog option that opens ImagePickerActivity with picker type 2 in ORIGINAL mode and waits for a
 * result under request code 1100.
 */
package garnofen.com.dido.activity;

import android.content.DialogInterface;
import android.content.Intent;

import garnofen.com.dido.caching.ImagePickerActivity;

class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    final PlaceReviewActivity activity;

    ImagePickerDialogListener(PlaceReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra("EXTRA_TYPE_PICKER", 2);
        intent.putExtra("mode", ImagePickerActivity.Mode.ORIGINAL);

        // The request code, 1100 here and 1101 in the other picker listener, is what separates the
        // two picks when the result returns.
        activity.startActivityForResult(intent, 1100);
    }
}
