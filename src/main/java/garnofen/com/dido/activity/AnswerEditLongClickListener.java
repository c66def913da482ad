package garnofen.com.dido.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Offers removal only when selectedPlaces is non-empty. That press is consumed; otherwise
 * returning false leaves it unconsumed.
 */
class AnswerEditLongClickListener implements AdapterView.OnItemLongClickListener {
	AnswerEditLongClickListener(AnswerEditActivity answerEditActivity) {
		activity = answerEditActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (activity.selectedPlaces.size() > 0) {
			activity.confirmRemovePlace(position);
			return true;
		}
		return false;
	}

	final AnswerEditActivity activity;
}
