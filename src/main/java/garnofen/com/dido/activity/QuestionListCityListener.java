/*
 * Reacts to a city change from the settings screen by reselecting the left menu entry for the
 * current page and showing the new city name. Nothing happens when isChanged is false.
 */
package garnofen.com.dido.activity;

import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.ItemDisplay;
import garnofen.com.dido.fragment.SettingsListener;

class QuestionListCityListener implements SettingsListener {
    final QuestionListActivity activity;

    QuestionListCityListener(QuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSettingsChanged(boolean isChanged, City city) {
        if (isChanged) {
            // Pages 0 and 1 select their own child under group 2; pages 2 and above select group 2
            // itself, the same split as QuestionPageChangeListener.
            if (this.activity.currentPosition > 1) {
                this.activity.leftMenuAdapter.selectGroup(2);
            } else {
                this.activity.leftMenuAdapter.selectChild(2, (ItemDisplay) this.activity.homeSubItems.get(this.activity.currentPosition));
            }
            // city is read only when something changed.
            this.activity.tvCity.setText(city.getCity());
        }
    }
}
