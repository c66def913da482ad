/*
 * Shows each Type as a checkbox row and reports changes to a TypeCheckedListener, mirroring
 * PurposeAdapter with the same row layout and checkbox id. Each bind attaches a fresh
 * TypeCheckListener, which records the new state in the Type and calls the listener given to
 * setListener. That listener must be set before any click.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Type;

import java.util.ArrayList;

public class TypeAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Type> types;
    int[] colors = { 0xAAFFFFFF, 0xAAE5E5E5 };

    private LayoutInflater inflater = null;
    TypeCheckedListener listener;

    public TypeAdapter(Context c, ArrayList<Type> types) {
        this.context = c;
        this.types = types;
    }

    public void setListener(TypeCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TypeViewHolder holder = null;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            // inflate the layout
            convertView = inflater.inflate(R.layout.district_item, null);

            // well set up the ViewHolder
            holder = new TypeViewHolder(this);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chkDistrictz);

            // store the holder with the view.
            convertView.setTag(holder);
        } else {
            holder = (TypeViewHolder) convertView.getTag();
        }

        Type type = types.get(position);

        holder.checkBox.setTag(Integer.valueOf(position));
        holder.checkBox.setText(type.getDescription());
        // The listener is replaced on every bind, so a recycled box updates the Type now at this
        // position, not the one it first showed.
        holder.checkBox.setOnClickListener(new TypeCheckListener(this, type));

        // The tick is always taken from the Type, which clears any state left on a recycled box.
        if (type.isChecked()) {
            holder.checkBox.setChecked(true);
        } else
            holder.checkBox.setChecked(false);

        return convertView;
    }
}
