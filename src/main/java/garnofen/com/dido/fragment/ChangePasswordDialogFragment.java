/*
 * Shows a borderless dialog with old, new and confirm password fields and a reset button.
 * initViews creates the ProgressDialog and the AppPreferences helper, then gives the button a
 * ChangePasswordClickListener holding this fragment. changePassword starts a ChangePasswordTask
 * for a given User. The fields are package-private, so classes in this package, such as those
 * helpers, can reach the views and helper directly.
 */
package garnofen.com.dido.fragment;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppPreferences;

public class ChangePasswordDialogFragment extends DialogFragment {
	EditText newPasswordEdit;
	EditText oldPasswordEdit;
	EditText confirmPasswordEdit;
	AppPreferences helper;
	ProgressDialog progressDialog;
	private Button resetButton;

	/**
	 * Each call starts a new ChangePasswordTask built from this fragment and the given user.
	 */
	void changePassword(User user) {
		new ChangePasswordTask(this, user).execute();
	}

	public void initViews(View view) {
		progressDialog = new ProgressDialog(getActivity());
		helper = new AppPreferences(getActivity());
		newPasswordEdit = (EditText) view.findViewById(R.id.edtPassReset);
		oldPasswordEdit = (EditText) view.findViewById(R.id.edtOldPassReset);
		confirmPasswordEdit = (EditText) view
				.findViewById(R.id.edtConfirmPassReset);
		resetButton = (Button) view.findViewById(R.id.btnReset);
		resetButton.setOnClickListener(new ChangePasswordClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.change_password_dialog_fragment,
				container, false);
		initViews(view);
		// The no-title feature must be requested before the returned view becomes the dialog
		// content, which is why this follows initViews but precedes the return.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return view;
	}
}
