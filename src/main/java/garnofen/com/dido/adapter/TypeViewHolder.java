/*
 * Holds the checkbox of a type row and its adapter so getView can reuse it.
 */
package garnofen.com.dido.adapter;

import android.widget.CheckBox;

public class TypeViewHolder {
    CheckBox checkBox;

    final TypeAdapter adapter;

    public TypeViewHolder(TypeAdapter adapter) {
        this.adapter = adapter;
    }
}
