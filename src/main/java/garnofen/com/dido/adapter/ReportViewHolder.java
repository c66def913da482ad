/*
 * Holds the radio button of a report row, along with its adapter, so getView can reuse it.
 */
package garnofen.com.dido.adapter;

import android.widget.RadioButton;

public class ReportViewHolder {
    RadioButton radioButton;

    final ReportAdapter adapter;

    public ReportViewHolder(ReportAdapter adapter) {
        this.adapter = adapter;
    }
}
