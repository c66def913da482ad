/*
 * Lists Report actions as radio buttons, with at most one row shown as selected. The selected row
 * is held in selectedPosition, which is set from outside through setSelectedPosition. getView
 * compares each row's position with it on every bind.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Report;

import java.util.ArrayList;

public class ReportAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Report> reports;
    int[] colors = { 0xAAFFFFFF, 0xAAE5E5E5 };

    private LayoutInflater inflater = null;
    /**
     * Starts at -1, which matches no position, so no button is checked until a selection is set.
     */
    int selectedPosition = -1;

    public ReportAdapter(Context c, ArrayList<Report> reports) {
        this.context = c;
        this.reports = reports;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReportViewHolder holder = null;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            // inflate the layout
            convertView = inflater.inflate(R.layout.report_type_item, null);

            // well set up the ViewHolder
            holder = new ReportViewHolder(this);
            // Only the radio button is held; its text is the report's action.
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton1);

            // store the holder with the view.
            convertView.setTag(holder);
        } else {
            holder = (ReportViewHolder) convertView.getTag();
        }

        Report report = reports.get(position);

        holder.radioButton.setText(report.getAction());
        // Both branches set the state, so a recycled button drops the tick of the row it last
        // showed.
        if (selectedPosition == position) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        return convertView;
    }
}
