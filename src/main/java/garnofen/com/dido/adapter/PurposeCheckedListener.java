/*
 * Callback that receives a Purpose and whether its box is now checked.
 */
package garnofen.com.dido.adapter;

import garnofen.com.dido.entities.Purpose;

public interface PurposeCheckedListener {
    public void onPurposeChecked(Purpose purpose, boolean checked);
}
