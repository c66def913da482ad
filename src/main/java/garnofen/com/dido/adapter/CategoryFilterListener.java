/*
 * Called by CategoryCheckListener each time a category checkbox is toggled.
 */
package garnofen.com.dido.adapter;

import garnofen.com.dido.entities.Category;

public interface CategoryFilterListener {
    public void onCategoryChecked(Category category, boolean isChecked);
}
