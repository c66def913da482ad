/*
 * Holds the checkbox of a purpose row, along with its adapter, so getView can reuse it.
 */
package garnofen.com.dido.adapter;

import android.widget.CheckBox;

public class PurposeViewHolder {
    CheckBox checkBox;

    final PurposeAdapter adapter;

    public PurposeViewHolder(PurposeAdapter adapter) {
        this.adapter = adapter;
    }
}
