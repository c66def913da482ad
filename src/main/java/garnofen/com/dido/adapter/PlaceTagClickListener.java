/*
 * Opens PlaceDetailActivity for a place tag of a single-choice answer, taking the place id from
 * the tapped view's tag. It adds the new-task flag because the adapter's context may not be an
 * Activity.
 */
package garnofen.com.dido.adapter;

import android.content.Intent;
import android.view.View;

import garnofen.com.dido.activity.PlaceDetailActivity;

class PlaceTagClickListener implements View.OnClickListener {
    final AnswerAdapter owner;

    PlaceTagClickListener(AnswerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {

        Intent placeIntent = new Intent(owner.context, PlaceDetailActivity.class);
        placeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        placeIntent.putExtra("placeId", (Long) arg0.getTag());
        owner.context.startActivity(placeIntent);

    }
}
