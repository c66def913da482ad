/*
 * Callback given a Type and whether its box is now checked.
 */
package garnofen.com.dido.adapter;

import garnofen.com.dido.entities.Type;

public interface TypeCheckedListener {
    public void onTypeChecked(Type type, boolean checked);
}
