/*
 * Fills the fragment's category list from its local category store, first refilling that store
 * from LookupApi.getCategories when the store returns no rows. doInBackground returns the stored
 * rows, and onPostExecute copies them into fragment.categories, unchecked, then tells the adapter
 * to redraw.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.api.LookupApi;
import garnofen.com.dido.caching.AsyncTask;
import garnofen.com.dido.entities.Category;

import java.util.ArrayList;

public class CategoryLoadTask extends AsyncTask<Void, Void, ArrayList<Category>> {
    final CategoryListDialogFragment fragment;


    public CategoryLoadTask(CategoryListDialogFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    protected ArrayList<Category> doInBackground(Void... voids) {
        ArrayList<Category> tempList = (ArrayList<Category>) fragment.categoryDao.loadAll();
        // Both a null and an empty result take this branch, so the lookup call is made only when
        // nothing is stored.
        if(tempList != null && tempList.size() <= 0 || tempList == null) {
            ArrayList<Category> newCategories = LookupApi.getCategories();
            // deleteAll runs before the inserts, so the store ends up holding only the fetched
            // categories.
            fragment.categoryDao.deleteAll();
            for (Category category : newCategories) {
                fragment.categoryDao.insert(category);
            }
        }
        return (ArrayList<Category>) fragment.categoryDao.loadAll();
    }

    @Override
    protected void onPostExecute(ArrayList<Category> list) {
        fragment.categories.clear();
        for(Category category : list) {
            // Every category starts unchecked, whatever flag the stored row carried.
            category.setChecked(false);
            fragment.categories.add(category);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
