/*
 * When the near-me sliding drawer closes, sets the handle button's background to the slidingopen
 * image.
 */
package garnofen.com.dido.fragment;

import android.widget.SlidingDrawer;

import garnofen.com.dido.R;

class NearMeDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final PlaceListNearMeFragment fragment;

    NearMeDrawerCloseListener(PlaceListNearMeFragment context) {
        fragment = context;
    }

    @Override
    public void onDrawerClosed() {
        // getResources needs the fragment to be attached when this runs.
        fragment.handleButton.setBackground(fragment.getResources()
                .getDrawable(R.drawable.slidingopen));
    }
}
