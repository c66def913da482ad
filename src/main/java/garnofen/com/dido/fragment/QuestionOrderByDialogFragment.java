/*
 * Lets the user pick one question sort order from three checkboxes in a title-less dialog, and on
 * submit saves it with AppPreferences.setQuestionOrderBy. Cancel closes the dialog without saving.
 * The saved key is the order QuestionMiningFragment reads from preferences on each load.
 */
package garnofen.com.dido.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.AppPreferences;

public class QuestionOrderByDialogFragment extends DialogFragment implements
		View.OnClickListener {

	private Button submitButton, cancelButton;
	private CheckBox byDateBox, byLikesBox, byAnswersBox;
	private AppPreferences session;

	public void initViews(View v) {
		cancelButton = (Button) v.findViewById(R.id.btnCancel);
		submitButton = (Button) v.findViewById(R.id.btnSubmit);
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		session = new AppPreferences(getActivity());
		byDateBox = (CheckBox) v.findViewById(R.id.chkBox1);
		byLikesBox = (CheckBox) v.findViewById(R.id.chkBox2);
		byAnswersBox = (CheckBox) v.findViewById(R.id.chkBox3);
		byDateBox.setOnClickListener(this);
		byLikesBox.setOnClickListener(this);
		byAnswersBox.setOnClickListener(this);

		// Matching ignores case. Any stored value other than date or most_liked, including
		// most_answered, checks the answers box.
		String sortOrder = session.getQuestionOrderBy();
		if (sortOrder.equalsIgnoreCase("date")) {
			byDateBox.setChecked(true);
		} else if (sortOrder.equalsIgnoreCase("most_liked")) {
			byLikesBox.setChecked(true);
		} else {
			byAnswersBox.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCancel:
			dismiss();
			break;
		case R.id.btnSubmit:
			// Boxes are checked in the order date, likes, answers, and if neither of the first two
			// is checked the most_answered key is saved.
			if (byDateBox.isChecked()) {
				session.setQuestionOrderBy("date");
			} else if (byLikesBox.isChecked()) {
				session.setQuestionOrderBy("most_liked");
			} else {
				session.setQuestionOrderBy("most_answered");
			}
			dismiss();
			break;
		// The checkboxes behave like radio buttons. The click has already toggled the box, so
		// checking it again undoes a tap on the selected one, and the other two are cleared.
		case R.id.chkBox1:
			byDateBox.setChecked(true);
			byLikesBox.setChecked(false);
			byAnswersBox.setChecked(false);
			break;
		case R.id.chkBox2:
			byDateBox.setChecked(false);
			byLikesBox.setChecked(true);
			byAnswersBox.setChecked(false);
			break;
		case R.id.chkBox3:
			byDateBox.setChecked(false);
			byLikesBox.setChecked(false);
			byAnswersBox.setChecked(true);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = (View) inflater.inflate(R.layout.question_order_by_list,
				parent, false);
		initViews(v);
		// The no-title feature must be requested before the dialog content is set, and that
		// happens after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		return v;
	}

}
