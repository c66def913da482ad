/*
 * Lists categories as checkboxes. getView reuses a CategoryViewHolder for each row and sets the
 * label and checked state from the Category. It also attaches a CategoryCheckListener that writes
 * clicks back to the Category and forwards them to the CategoryFilterListener. The checked state
 * therefore lives in the Category objects, not in the views.
 */
package garnofen.com.dido.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Category;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

    /**
     * Must be set before any checkbox is clicked, since CategoryCheckListener calls it directly.
     */
    CategoryFilterListener filterListener;
    public void setFilterListener(CategoryFilterListener filterListener){
        this.filterListener = filterListener;
    }

    private Context context;
    private ArrayList<Category> categories;
    private LayoutInflater inflater = null;

    public CategoryAdapter(Context mContext, ArrayList<Category> objects) {
        this.context = mContext;
        this.categories = objects;
    }

    int[] colors = {0xAAFFFFFF, 0xAAE5E5E5};

    @Override
    public int getCount() {

        return categories.size();
    }

    @Override
    public Object getItem(int i) {

        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        CategoryViewHolder holder;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is stored in the tag.
        if (v == null) {
            v = inflater.inflate(R.layout.district_item, null);

            holder = new CategoryViewHolder(this);
            holder.checkBox = (CheckBox) v.findViewById(R.id.chkDistrictz);
            v.setTag(holder);
        } else {
            holder = (CategoryViewHolder)v.getTag();
        }
        Category category = categories.get(i);
        holder.checkBox.setTag(i);
        holder.checkBox.setText(category.getDescription());

        // A new listener is made on each bind so a recycled checkbox acts on the category it now
        // shows.
        holder.checkBox.setOnClickListener(new CategoryCheckListener(this, category));

        // Both branches are needed because a recycled checkbox keeps the previous category's
        // checked state.
        if (category.isChecked())
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);
        return v;
    }
}
