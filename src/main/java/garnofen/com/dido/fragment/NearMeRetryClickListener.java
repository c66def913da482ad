/*
 * Retry handler that raises the fragment's page by one and starts a NearMeLoadTask for that value.
 */
package garnofen.com.dido.fragment;

import android.view.View;

class NearMeRetryClickListener implements View.OnClickListener {
    final PlaceListNearMeFragment fragment;

    NearMeRetryClickListener(PlaceListNearMeFragment context) {
        fragment = context;
    }

    @Override
    public void onClick(View v) {
        new NearMeLoadTask(fragment).execute(++fragment.page);
    }
}
