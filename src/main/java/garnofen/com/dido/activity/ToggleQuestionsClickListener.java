/*
 * Flips the answer screen's loadOffset between 0 and 1 and updates the button text and overlay to
 * match.
 */
package garnofen.com.dido.activity;

import android.view.View;
import android.widget.Button;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.Transparent;

class ToggleQuestionsClickListener implements View.OnClickListener {

	final AnswerActivity activity;
	private final Button button;
	private final Transparent transparentView;
	
	ToggleQuestionsClickListener(AnswerActivity activity, Button button, Transparent transparentView) {
		super();
		this.activity = activity;
		this.button = button;
		this.transparentView = transparentView;
	}

	@Override
	public void onClick(View v) {
		// From 0 it becomes 1, shows the moreQuestion text and hides the overlay; from 1 it
		// returns to 0, shows lessQuestion and shows the overlay. Any other value leaves
		// everything unchanged.
		if (activity.loadOffset == 0) {
			activity.loadOffset = 1;
			button.setText(activity.getApplicationContext().getResources()
					.getString(R.string.moreQuestion));
			transparentView.setVisibility(View.GONE);
		} else if (activity.loadOffset == 1) {
			activity.loadOffset = 0;
			button.setText(activity.getApplicationContext().getResources()
					.getString(R.string.lessQuestion));
			transparentView.setVisibility(View.VISIBLE);
		}
	}
}
