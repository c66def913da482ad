/*
 * Fills PropertyListDialogFragment's type list from the local typeDao. It fetches from LookupApi
 * only when the DAO holds no rows. Each type is then marked unchecked before the adapter is
 * refreshed.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.api.LookupApi;
import garnofen.com.dido.caching.AsyncTask;
import garnofen.com.dido.entities.Type;

import java.util.ArrayList;

public class TypeListTask extends AsyncTask<Void, Void, ArrayList<Type>> {
    final PropertyListDialogFragment fragment;

    public TypeListTask(PropertyListDialogFragment fragment ){
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<Type> doInBackground(Void... params) {

        ArrayList<Type> types = (ArrayList)fragment.typeDao.loadAll();

        // Refill the local cache from the server when it is empty
        if (types != null && types.size() <= 0 || types == null) {
            types =  LookupApi.getTypes();
            fragment.typeDao.deleteAll();
            fragment.typeDao.insertInTx(types);
        }

        // The list is read back from the DAO after the insert, so the result is the stored rows.
        types =(ArrayList)fragment.typeDao.loadAll();
        return types;
    }

    @Override
    protected void onPostExecute(ArrayList<Type> result) {

        fragment.types.clear();
        for(Type type :result) {
            // Checks are cleared so the dialog opens with nothing selected.
            type.setChecked(false);
            fragment.types.add(type);
        }

        fragment.adapter.notifyDataSetChanged();
    }
}
