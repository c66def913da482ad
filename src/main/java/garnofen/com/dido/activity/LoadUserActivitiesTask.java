/*
 * Loads user activity entries on a worker thread and copies them into homeActivity.newsItems, then
 * refreshes the news adapter and resizes the news list.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;

import garnofen.com.dido.entities.UserActivity;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;

public class LoadUserActivitiesTask extends AsyncTask<Void, Void, ArrayList<UserActivity>> {

    final HomeActivity homeActivity;

    public LoadUserActivitiesTask(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    protected ArrayList<UserActivity> doInBackground(Void... params) {
        return loadActivitiesInBackground(params);
    }

    protected ArrayList<UserActivity> loadActivitiesInBackground(Void... params) {
        // The arguments are fixed values; nothing from the activity is passed to the request.
        return garnofen.com.dido.api.UserApi.getActivities(1, "", 0);
    }

    @Override
    protected void onPostExecute(ArrayList<UserActivity> result) {
        handleActivitiesResult(result);
    }

    protected void handleActivitiesResult(ArrayList<UserActivity> result) {
        Logger.log("onPostExecute", "onPostExecute");
        // A null or empty result keeps the current items. Otherwise the list is cleared and
        // refilled in the order returned.
        if (result != null && result.size() > 0) {
            homeActivity.newsItems.clear();
            for (UserActivity userActivity : result) {
                homeActivity.newsItems.add(userActivity);
            }
            // The adapter gets its new count before it is notified, and the list height is
            // measured after the refresh, so the height matches the new rows.
            homeActivity.newsAdapter.setCustomCount(true, result.size());
            homeActivity.newsAdapter.notifyDataSetChanged();
            homeActivity.setListViewHeight(homeActivity.newsList);
        }
    }

}
