package garnofen.com.dido.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Same as the plain variant, but it also skips when places is null. A press that offers
 * removal is consumed; otherwise false leaves it unconsumed.
 */
class AnswerMakeSafeLongClickListener implements AdapterView.OnItemLongClickListener {
	AnswerMakeSafeLongClickListener(AnswerMakeActivity answerMakeActivity) {
		activity = answerMakeActivity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (null != activity.places && activity.places.size() > 0) {
			activity.showRemovePlaceDialog(position);
			return true;
		}

		return false;
	}
	final AnswerMakeActivity activity;
}
