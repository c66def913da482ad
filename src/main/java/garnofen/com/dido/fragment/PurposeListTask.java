/*
 * Fills PurposeListDialogFragment's purpose list from the local purposeDao. It fetches from
 * LookupApi only when the DAO holds no rows. Each purpose is then marked unchecked before the
 * adapter is refreshed.
 */
package garnofen.com.dido.fragment;

import garnofen.com.dido.api.LookupApi;
import garnofen.com.dido.caching.AsyncTask;
import garnofen.com.dido.entities.Purpose;

import java.util.ArrayList;

public class PurposeListTask extends AsyncTask<Void, Void, ArrayList<Purpose>> {
    final PurposeListDialogFragment fragment;

    public PurposeListTask(PurposeListDialogFragment fragment ){
        this.fragment = fragment;
    }
    @Override
    protected ArrayList<Purpose> doInBackground(Void... params) {

        ArrayList<Purpose> purposes = (ArrayList)fragment.purposeDao.loadAll();

        // Refill the local cache from the server when it is empty
        if (purposes != null && purposes.size() <= 0 || purposes == null) {
            purposes =  LookupApi.getPurposes();
            fragment.purposeDao.deleteAll();
            fragment.purposeDao.insertInTx(purposes);
        }

        // The list is read back from the DAO after the insert, so the caller gets what was stored
        // rather than the server list itself.
        purposes =(ArrayList)fragment.purposeDao.loadAll();
        return purposes;
    }

    @Override
    protected void onPostExecute(ArrayList<Purpose> result) {

        fragment.purposes.clear();
        for(Purpose purpose :result) {
            // Checks are cleared so the dialog opens with nothing selected.
            purpose.setChecked(false);
            fragment.purposes.add(purpose);
        }

        fragment.adapter.notifyDataSetChanged();
    }
}
