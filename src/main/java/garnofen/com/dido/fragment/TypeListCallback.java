/*
 * Callback that gets the type list once it is loaded.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.Type;

import java.util.ArrayList;

public interface TypeListCallback {
    public void onTypesLoaded(ArrayList<Type> types);
}
