/*
 * Hands the tapped place from PlaceTagDialogFragment's list to its cityCallback, then closes the
 * dialog.
 */
package garnofen.com.dido.fragment;

import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.Place;

class PlaceTagItemClickListener implements AdapterView.OnItemClickListener {
    final PlaceTagDialogFragment fragment;

    PlaceTagItemClickListener(PlaceTagDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Place place = (Place) fragment.listView.getAdapter().getItem(position);
        fragment.cityCallback.onPlaceSelected(place);
        // Dismissing after the callback means the receiver gets the place while the dialog is
        // still showing.
        fragment.dismiss();
    }
}
