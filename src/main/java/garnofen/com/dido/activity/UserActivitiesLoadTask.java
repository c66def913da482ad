/*
 * Loads one page of the user's activity feed into the pull-to-refresh list. onPreExecute swaps the
 * load-more text for a spinner. doInBackground fetches the page with the activity's auth token and
 * user id. showActivities then replaces the list for page 1 or appends for later pages, and it
 * updates pageIndex only on success.
 */
package garnofen.com.dido.activity;

import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.api.UserApi;
import garnofen.com.dido.entities.UserActivity;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;

public class UserActivitiesLoadTask extends AsyncTask<Integer, Void, ArrayList<UserActivity>> {

    final UserActivitiesActivity activity;

    /**
     * Set on the worker thread in loadActivities; AsyncTask runs onPostExecute after
     * doInBackground, so it is set before showActivities reads it.
     */
    private int page;

    public UserActivitiesLoadTask(UserActivitiesActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<UserActivity> loadActivities(Integer... params) {
        // The requested page is kept in this task so that showActivities can decide between
        // replacing and appending.
        page = params[0];
        return UserApi.getActivities(params[0], activity.authToken, activity.userId);
    }

    protected void showActivities(ArrayList<UserActivity> result) {
        if(activity.loadingProgress != null) {
            activity.loadingProgress.setVisibility(View.GONE);
        }

        // A null result leaves the list as it was.
        if (result == null) {
            // A failed first page only ends the refresh animation and leaves pageIndex unchanged.
            if (page == 1) {
                activity.refreshListView.onRefreshComplete();
            } else {
                // The failed page is asked for again on the next tap.
                activity.pageIndex--;
            }
            // After either kind of failure, the load-more text replaces the spinner again, so the
            // footer can be tapped once more.
            activity.loadMoreProgress.setVisibility(View.INVISIBLE);
            activity.loadMoreText.setVisibility(View.VISIBLE);
        } else {
            // Success sets pageIndex to the page just loaded, so a successful refresh resets it to
            // 1 and the next tap asks for page 2.
            activity.pageIndex = page;
            // The first page replaces the list, later pages are appended
            if (page == 1) {
                activity.activities.clear();
                activity.refreshListView.onRefreshComplete();
            } else {
                activity.loadMoreProgress.setVisibility(View.INVISIBLE);
                activity.footerView.setVisibility(View.GONE);
            }

            for (UserActivity uA : result) {
                activity.activities.add(uA);
                Logger.debug("result", "userActivity = " + uA);
            }
            activity.activitiesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected ArrayList<UserActivity> doInBackground(Integer... params) {
        return loadActivities(params);
    }

    @Override
    protected void onPostExecute(ArrayList<UserActivity> result) {
        showActivities(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadMoreProgress.setVisibility(View.VISIBLE);
        activity.loadMoreText.setVisibility(View.INVISIBLE);
    }
}
