/*
 * Handles a click on a purpose checkbox. By the time onClick runs the box has already toggled, so
 * its new state is copied into the Purpose and passed to the adapter's listener, which must not be
 * null.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.CheckBox;

import garnofen.com.dido.entities.Purpose;

class PurposeCheckListener implements View.OnClickListener {

    final PurposeAdapter adapter;
    private final Purpose purpose;

    PurposeCheckListener(PurposeAdapter adapter, Purpose purpose) {
        this.adapter = adapter;
        this.purpose = purpose;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;

        if (checkBox.isChecked()) {
            purpose.setChecked(true);
            adapter.listener.onPurposeChecked(purpose, true);
        } else {
            purpose.setChecked(false);
            adapter.listener.onPurposeChecked(purpose, false);
        }
    }
}
