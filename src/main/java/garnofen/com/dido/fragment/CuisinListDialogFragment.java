/*
 * Shows a borderless dialog of cuisines with check boxes and hands the checked ones to a
 * CuisinSelectionListener. initViews wires both buttons to onClick, gives the cuisines list to a
 * CuisinListAdapter that reports toggles through onCheckedChanged, and starts a CuisinLoadTask
 * with this fragment. selectedCuisines grows and shrinks with those toggles and is passed out in
 * onClick before the dialog closes. setListener must therefore be called before either button is
 * pressed.
 */
package garnofen.com.dido.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.adapter.CuisinListAdapter;
import garnofen.com.dido.adapter.OnCuisinCheckedListener;
import garnofen.com.dido.dao.CuisinDao;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.entities.Cuisin;

import java.util.ArrayList;

public class CuisinListDialogFragment extends DialogFragment implements
		OnClickListener, OnCuisinCheckedListener {
	private DaoSession daoSession;
	CuisinDao cuisinDao;
	CuisinListAdapter adapter;
	ArrayList<Cuisin> cuisines = new ArrayList<Cuisin>();
	private ListView listView;

	private Button cancelButton;

	private Button submitButton;

	private CuisinSelectionListener listener;
	private ArrayList<Cuisin> selectedCuisines = new ArrayList<Cuisin>();

	public void initViews(View view) {
		cancelButton = (Button) view.findViewById(R.id.btnCancel);
		submitButton = (Button) view.findViewById(R.id.btnSubmit);
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.lvDistrict);
		// The cast requires the host's application to be a MyApplication.
		daoSession = ((MyApplication) getActivity().getApplication())
				.getDaoSession();
		cuisinDao = daoSession.getCuisinDao();
		adapter = new CuisinListAdapter(getActivity(), cuisines);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		new CuisinLoadTask(this).execute();
	}

	@Override
	public void onCheckedChanged(Cuisin cuisin, boolean isCheciked) {
		if (isCheciked) {
			selectedCuisines.add(cuisin);
		} else {
			selectedCuisines.remove(cuisin);
		}
	}

	public void setListener(CuisinSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel also hands the current selection back before closing
		case R.id.btnCancel:
		case R.id.btnSubmit:
			// The listener receives this fragment's own selectedCuisines object, not a copy.
			listener.onCuisinesSelected(selectedCuisines);
			dismiss();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.district_list, container, false);
		initViews(view);
		// The no-title feature is requested before the returned view becomes the dialog content,
		// as Window requires.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return view;
	}
}
