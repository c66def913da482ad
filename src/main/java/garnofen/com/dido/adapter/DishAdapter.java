/*
 * Shows a list of Dish entries as check boxes, one per row, and reports taps through a
 * DishCheckedListener. getView fills each row from the Dish's description and checked flag. It
 * then gives the row a new DishCheckListener, which writes the tapped state back into the Dish
 * before it tells the listener. setListener must be called before the user can tap a row.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Dish;

import java.util.ArrayList;

public class DishAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-private so that DishCheckListener can call it directly.
     */
    DishCheckedListener listener;

    int[] highlightColors = {0xAAFFFFFF,0xAAE5E5E5};
    //The data sourse
    private ArrayList<Dish> dishes;
    private LayoutInflater inflater = null;

    public DishAdapter(Context context,ArrayList<Dish> dishes) {
        this.context = context;
        this.dishes = dishes;
    }
    public void setListener(DishCheckedListener listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {

        return dishes.size();

    }

    @Override
    public Object getItem(int position) {
        return dishes.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DishViewHolder dishViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.district_item, null);

            dishViewHolder = new DishViewHolder(this);
            dishViewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.chkDistrictz);
            convertView.setTag(dishViewHolder);
        } else{
            dishViewHolder=(DishViewHolder)convertView.getTag();
        }


        Dish dish =dishes.get(position);

        dishViewHolder.checkBox.setTag(position);
        dishViewHolder.checkBox.setText(dish.getDescription());

        // This is an OnClickListener, not a checked-change listener, so the setChecked below does
        // not report anything while a row is being filled; only a user tap does.
        dishViewHolder.checkBox.setOnClickListener(new DishCheckListener(this,dish));
        if(dish.isChecked()) {
            dishViewHolder.checkBox.setChecked(true);
        }else {
            dishViewHolder.checkBox.setChecked(false);
        }

        return convertView;
    }


}
