/*
 * Shows three check boxes for the place sort order, treated as a radio group, and saves the choice
 * to AppPreferences as "date", "rating" or "like". onCreateView inflates the question sort layout
 * and relabels two of its boxes through initViews. initViews checks the box matching the stored
 * value and routes every click to onClick, which handles cancel, submit and box taps.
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

/**
 * The places' twin of QuestionOrderByDialogFragment: stores the place sort order that the place
 * search reads. It saves only on submit; cancel leaves the stored value unchanged.
 */
public class PlaceOrderByDialogFragment extends DialogFragment implements
		View.OnClickListener {

	private CheckBox byDateBox, byRatingBox, byLikesBox;
	private AppPreferences session;

	public void initViews(View v) {
		((Button) v.findViewById(R.id.btnCancel)).setOnClickListener(this);
		((Button) v.findViewById(R.id.btnSubmit)).setOnClickListener(this);

		session = new AppPreferences(getActivity());
		byDateBox = (CheckBox) v.findViewById(R.id.chkBox1);
		byRatingBox = (CheckBox) v.findViewById(R.id.chkBox2);
		byLikesBox = (CheckBox) v.findViewById(R.id.chkBox3);
		byRatingBox.setText("Đánh giá cao nhất");
		byLikesBox.setText("Nhiều lượt thích nhất");
		byDateBox.setOnClickListener(this);
		byRatingBox.setOnClickListener(this);
		byLikesBox.setOnClickListener(this);

		// equalsIgnoreCase means a stored "DATE" still checks the date box, while a value matching
		// none of the three leaves every box unchecked.
		String sortOrder = session.getPlaceOrderBy();
		byDateBox.setChecked(sortOrder.equalsIgnoreCase("date"));
		byRatingBox.setChecked(sortOrder.equalsIgnoreCase("rating"));
		byLikesBox.setChecked(sortOrder.equalsIgnoreCase("like"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCancel:
			dismiss();
			break;
		case R.id.btnSubmit:
			// The boxes are tested in the order date, then rating, then like; if none is checked,
			// submit stores "like".
			if (byDateBox.isChecked()) {
				session.setPlaceOrderBy("date");
			} else if (byRatingBox.isChecked()) {
				session.setPlaceOrderBy("rating");
			} else {
				session.setPlaceOrderBy("like");
			}
			dismiss();
			break;
		default:
			// The boxes act as a radio group: the tapped one stays checked.
			byDateBox.setChecked(v == byDateBox);
			byRatingBox.setChecked(v == byRatingBox);
			byLikesBox.setChecked(v == byLikesBox);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.question_order_by_list, parent, false);
		initViews(v);
		// This runs in onCreateView, before the dialog receives its content view, because
		// requestFeature is refused once content has been set.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves only the inflated layout's own background
		// visible.
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		return v;
	}
}
