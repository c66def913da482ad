/*
 * Opens PlaceDetailActivity for the tapped place in the question's list, passing only its id under
 * the "placeId" extra.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import garnofen.com.dido.entities.Place;

class QuestionItemClickListener2 implements AdapterView.OnItemClickListener {
    final QuestionEditActivity activity;

    QuestionItemClickListener2(QuestionEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
        // The row is looked up through the activity's placeList adapter rather than the parent
        // argument, so index must be a position in that adapter.
        Place selectedPlace = (Place) activity.placeList.getAdapter().getItem(index);

        Intent intent = new Intent(activity, PlaceDetailActivity.class);
        intent.putExtra("placeId", selectedPlace.getPlaceId());
        activity.startActivity(intent);
    }
}
