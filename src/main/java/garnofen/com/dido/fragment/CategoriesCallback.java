/*
 * Callback that receives the loaded list of Category objects.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.entities.Category;

import java.util.ArrayList;

public interface CategoriesCallback {
    public void onCategoriesLoaded(ArrayList<Category> categories);
}
