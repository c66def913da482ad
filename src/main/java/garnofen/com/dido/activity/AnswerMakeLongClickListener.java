package garnofen.com.dido.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Offers place removal only when places is non-empty, and then consumes the long press.
 * Otherwise returning false leaves it unconsumed.
 */
class AnswerMakeLongClickListener implements AdapterView.OnItemLongClickListener {
	AnswerMakeLongClickListener(AnswerMakeActivity answerMakeActivity) {
		activity = answerMakeActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (activity.places.size() > 0) {
			activity.showRemovePlaceDialog(position);
			return true;
		}
		return false;
	}

	final AnswerMakeActivity activity;
}
