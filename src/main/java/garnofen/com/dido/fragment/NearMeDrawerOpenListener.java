/*
 * When the near-me sliding drawer opens, sets the handle button's background to the slidingclose
 * image.
 */
package garnofen.com.dido.fragment;

import android.widget.SlidingDrawer;

import garnofen.com.dido.R;

class NearMeDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final PlaceListNearMeFragment fragment;

    NearMeDrawerOpenListener(PlaceListNearMeFragment context) {
        fragment = context;
    }

    @Override
    public void onDrawerOpened() {
        // getResources needs the fragment to be attached when this runs.
        fragment.handleButton.setBackground(fragment.getResources()
                .getDrawable(R.drawable.slidingclose));
    }
}
