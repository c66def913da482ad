/*
 * Holds the checkbox of one category row; the holder is kept in the row view's tag.
 */
package garnofen.com.dido.adapter;

import android.widget.CheckBox;

public class CategoryViewHolder {
    CheckBox checkBox;
    final CategoryAdapter owner;

    public CategoryViewHolder(CategoryAdapter owner) {
        this.owner = owner;
    }
}
