/*
 * Mirrors the fourth review slider's value into the space score label as a plain number; touch
 * start and stop do nothing.
 */
package garnofen.com.dido.activity;

import android.widget.SeekBar;

class ReviewSeekBarFourListener implements SeekBar.OnSeekBarChangeListener {
    final PlaceReviewActivity activity;

    ReviewSeekBarFourListener(PlaceReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic progress changes update the label too.
        activity.spacePointText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
