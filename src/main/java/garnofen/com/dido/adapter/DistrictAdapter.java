/*
 * Shows a list of District entries as check boxes, one per row, and reports taps through a
 * DistrictCheckedListener. It uses the same district_item layout and holder pattern as
 * DishAdapter. getView labels each box with District.getDistrict() and restores the box from the
 * entity's checked flag. Each row gets a new DistrictCheckListener that stores the tapped state in
 * the District and then notifies the listener. setListener must be called before any tap.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.District;

import java.util.ArrayList;

public class DistrictAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-private so that DistrictCheckListener can call it directly.
     */
    DistrictCheckedListener listener;

    int[] highlightColors = {0xAAFFFFFF,0xAAE5E5E5};
    //The data sourse
    private ArrayList<District> districts;
    private LayoutInflater inflater = null;

    public DistrictAdapter(Context context,ArrayList<District> districts) {
        this.context = context;
        this.districts = districts;
    }
    public void setListener(DistrictCheckedListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {

        return districts.size();

    }

    @Override
    public Object getItem(int position) {
        return districts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DistrictViewHolder districtViewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.district_item, null);
            districtViewHolder = new DistrictViewHolder(this);

            districtViewHolder.checkBox      =(CheckBox)convertView.findViewById(R.id.chkDistrictz);

            convertView.setTag(districtViewHolder);

        } else {
            districtViewHolder=(DistrictViewHolder)convertView.getTag();
        }

        District hobbye        =(District)districts.get(position);
        districtViewHolder.checkBox.setText(hobbye.getDistrict());
        // A click listener is used, so the setChecked below only shows the stored state and does
        // not report a change.
        districtViewHolder.checkBox.setOnClickListener(new DistrictCheckListener(this,hobbye));

        if(hobbye.isChecked()) {
            districtViewHolder.checkBox.setChecked(true);
        }else {
            districtViewHolder.checkBox.setChecked(false);
        }

        return convertView;
    }


}
