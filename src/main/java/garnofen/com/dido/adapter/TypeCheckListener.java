/*
 * Reacts to a type checkbox click after the box has toggled: it copies the new state into the Type
 * and forwards both to the adapter's listener, which must already be set.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.CheckBox;

import garnofen.com.dido.entities.Type;

class TypeCheckListener implements View.OnClickListener {

    final TypeAdapter adapter;
    private final Type type;

    TypeCheckListener(TypeAdapter adapter, Type type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;

        if (checkBox.isChecked()) {
            type.setChecked(true);
            adapter.listener.onTypeChecked(type, true);
        } else {
            type.setChecked(false);
            adapter.listener.onTypeChecked(type, false);
        }
    }
}
