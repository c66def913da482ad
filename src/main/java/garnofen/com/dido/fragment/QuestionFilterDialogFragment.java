/*
 * Shows a title-less dialog with two tappable rows that summarise the chosen districts and
 * purposes, plus Yes and No buttons. Tapping a row opens DistrictListDialogFragment or
 * PurposeListDialogFragment with this fragment as its callback. Their results come back through
 * onDistrictsLoaded and onPurposesLoaded, which replace the held list and rewrite that row's text.
 * Either button passes the current lists to the DistrictPurposeCallback and closes the dialog, so
 * the caller sets the city, the listener and any initial lists before the dialog is shown.
 */
package garnofen.com.dido.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Purpose;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class QuestionFilterDialogFragment extends DialogFragment implements View.OnClickListener,
		PurposeListCallback, DistrictsLoadListener {

	private TableRow locationRow, purposeRow;
	private TextView locationText, purposeText;
	private Button yesButton, noButton;
	private City city;
	private ArrayList<District> districts = new ArrayList<District>();
	private ArrayList<Purpose> purposes = new ArrayList<Purpose>();
	private DistrictPurposeCallback listener;

	public void initViews(View v) {
		locationRow = (TableRow) v.findViewById(R.id.trLocation);
		purposeRow = (TableRow) v.findViewById(R.id.trPurpose);

		locationRow.setOnClickListener(this);
		purposeRow.setOnClickListener(this);

		locationText = (TextView) v.findViewById(R.id.tvLocation2);
		purposeText = (TextView) v.findViewById(R.id.tvPurpose2);

		yesButton = (Button) v.findViewById(R.id.btnYes);
		noButton = (Button) v.findViewById(R.id.btnNo);

		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);

		// Each name is prepended, so the text comes out in reverse list order with a trailing
		// separator: districts A then B give "B, A, ". An empty list leaves the layout's own text
		// untouched.
		String names = "";
		for (District district : districts) {
			names = district.getDistrict() + ", " + names;
		}
		if (!TextUtils.isEmpty(names)) {
			AppUtils.setUnderlinedText(locationText, names);
		}

		names = "";
		for (Purpose purpose : purposes) {
			names = purpose.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names)) {
			AppUtils.setUnderlinedText(purposeText, names);
		}
	}

	public void setCity(City city) {
		this.city = city;
	}

	public void setListener(DistrictPurposeCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onDistrictsLoaded(ArrayList<District> districtsList) {
		// A null result counts as no selection, so later reads see an empty list rather than null.
		if (districtsList != null) {
			districts = districtsList;
		} else {
			districts = new ArrayList<District>();
		}
		String names = "";
		for (District district : this.districts) {
			names = district.getDistrict() + ", " + names;
		}
		if (!TextUtils.isEmpty(names)) {
			AppUtils.setUnderlinedText(locationText, names);
		} else {
			locationText.setText(getActivity().getResources().getString(
					R.string.location));
		}
	}

	@Override
	public void onPurposesLoaded(ArrayList<Purpose> purposeList) {
		if (purposeList != null) {
			purposes = purposeList;
		} else {
			purposes = new ArrayList<Purpose>();
		}
		String names = "";
		for (Purpose purpose : this.purposes) {
			names = purpose.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names)) {
			AppUtils.setUnderlinedText(purposeText, names);
		} else {
			purposeText.setText(getActivity().getResources().getString(
					R.string.purpose));
		}
	}

	/**
	 * Stores the reference as given. Call it before the view is built so initViews can show the
	 * names, and pass a non-null list because initViews iterates it.
	 */
	public void setDistricts(ArrayList<District> districts) {
		this.districts = districts;
	}

	public void setPurposes(ArrayList<Purpose> purposes) {
		this.purposes = purposes;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.trLocation:
			DistrictListDialogFragment dialog = new DistrictListDialogFragment();
			// show() commits a fragment transaction that runs later on the main thread, so setting
			// city and listener right after it still happens before the child dialog is created.
			dialog.show(getFragmentManager(), null);
			dialog.setCity(city);
			dialog.setListener(this);
			break;
		case R.id.trPurpose:
			PurposeListDialogFragment purposeDialog = new PurposeListDialogFragment();
			purposeDialog.show(getFragmentManager(), null);
			purposeDialog.setCallback(this);
			break;
		// Both buttons do the same thing: the current lists go to the listener, which must already
		// be set, and the dialog closes.
		case R.id.btnYes:
		case R.id.btnNo:
			listener.onDistrictsAndPurposesLoaded(districts, purposes);
			dismiss();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = (View) inflater.inflate(R.layout.question_filter, parent,
				false);
		initViews(v);
		// Window features must be requested before the dialog's content is set, and that happens
		// after onCreateView returns. The transparent background removes the default dialog frame
		// behind the inflated layout.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		return v;
	}
}
