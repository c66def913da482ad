/*
 * Handles a click on a category checkbox. It reads the checkbox state, already toggled by the
 * click, copies it into the Category, and reports it to the adapter's filter listener, so the
 * model and the filter stay in step with the view.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.CheckBox;

import garnofen.com.dido.entities.Category;

class CategoryCheckListener implements View.OnClickListener {
    private final Category category;
    final CategoryAdapter owner;

    CategoryCheckListener(CategoryAdapter owner, Category category) {
        this.owner = owner;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        if (cb.isChecked()) {
            category.setChecked(true);
            owner.filterListener.onCategoryChecked(category, true);
        } else {
            category.setChecked(false);
            owner.filterListener.onCategoryChecked(category, false);
        }
    }
}
