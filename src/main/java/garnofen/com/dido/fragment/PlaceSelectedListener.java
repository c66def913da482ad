/*
 * Callback that gets the Place the user picked.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.Place;

public interface PlaceSelectedListener {

    void onPlaceSelected(Place place);
}
