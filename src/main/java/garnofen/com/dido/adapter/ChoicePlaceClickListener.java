/*
 * Opens PlaceDetailActivity for a chosen place in a multiple-choice answer. The place id is read
 * from the clicked view's tag, where AnswerAdapter stored it.
 */
package garnofen.com.dido.adapter;

import android.content.Intent;
import android.view.View;

import garnofen.com.dido.activity.PlaceDetailActivity;

class ChoicePlaceClickListener implements View.OnClickListener {
    final AnswerAdapter owner;

    ChoicePlaceClickListener(AnswerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {

        Intent placeIntent = new Intent(owner.context, PlaceDetailActivity.class);
        // The new-task flag is needed because the adapter's context may not be an Activity.
        placeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        placeIntent.putExtra("placeId", (Long) arg0.getTag());
        owner.context.startActivity(placeIntent);

    }
}
