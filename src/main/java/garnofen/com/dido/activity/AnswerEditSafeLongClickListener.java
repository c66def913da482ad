package garnofen.com.dido.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Same as the plain variant, but it also tolerates a null selectedPlaces. A press that offers
 * removal is consumed; otherwise returning false leaves it unconsumed.
 */
class AnswerEditSafeLongClickListener implements AdapterView.OnItemLongClickListener {
	AnswerEditSafeLongClickListener(AnswerEditActivity answerEditActivity) {
		activity = answerEditActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (activity.selectedPlaces != null && activity.selectedPlaces.size() > 0) {
			activity.confirmRemovePlace(position);
			return true;
		}
		return false;
	}

	final AnswerEditActivity activity;
}
