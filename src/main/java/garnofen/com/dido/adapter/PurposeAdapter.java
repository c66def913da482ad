/*
 * Shows each Purpose as a checkbox row and reports check changes to a PurposeCheckedListener.
 * getView binds each row's box to its Purpose and attaches a fresh PurposeCheckListener, which
 * writes the new state into the Purpose and then calls the listener given to setListener.
 * setListener must therefore run before any box is clicked.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Purpose;

import java.util.ArrayList;

public class PurposeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Purpose> purposes;
    int[] colors = { 0xAAFFFFFF, 0xAAE5E5E5 };

    private LayoutInflater inflater = null;
    PurposeCheckedListener listener;

    public PurposeAdapter(Context c, ArrayList<Purpose> purposes) {
        this.context = c;
        this.purposes = purposes;
    }

    public void setListener(PurposeCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return purposes.size();
    }

    @Override
    public Object getItem(int position) {
        return purposes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PurposeViewHolder holder = null;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            // inflate the layout
            convertView = inflater.inflate(R.layout.district_item, null);

            // well set up the ViewHolder
            holder = new PurposeViewHolder(this);
            // The row layout and checkbox id are the same ones TypeAdapter uses.
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chkDistrictz);

            // store the holder with the view.
            convertView.setTag(holder);
        } else {
            holder = (PurposeViewHolder) convertView.getTag();
        }

        Purpose purpose = purposes.get(position);

        holder.checkBox.setTag(Integer.valueOf(position));
        holder.checkBox.setText(purpose.getDescription());
        // A new listener is attached on every bind because recycled rows move between positions;
        // keeping the old one would update the Purpose that was shown before.
        holder.checkBox.setOnClickListener(new PurposeCheckListener(this, purpose));

        // The checked state comes from the Purpose, not the view, so a recycled box never keeps
        // the tick of the row it held before.
        if (purpose.isChecked()) {
            holder.checkBox.setChecked(true);
        } else
            holder.checkBox.setChecked(false);

        return convertView;
    }
}
