/*
 * Shows a borderless dialog of dining options with check boxes and returns the checked ones to a
 * DiningSelectionListener. initViews wires both buttons to onClick, gives the dinings list to a
 * DiningListAdapter that reports toggles through onDiningChecked, and starts a DiningLoadTask with
 * this fragment. selectedDinings tracks those toggles and is handed out in onClick just before the
 * dialog is dismissed, so setListener must be called before either button is pressed.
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
import garnofen.com.dido.adapter.DiningCheckedListener;
import garnofen.com.dido.adapter.DiningListAdapter;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.dao.DiningDao;
import garnofen.com.dido.entities.Dining;

import java.util.ArrayList;

public class DiningListDialogFragment extends DialogFragment implements
		OnClickListener, DiningCheckedListener {
	private DaoSession daoSession;
	DiningDao diningDao;
	DiningListAdapter adapter;
	ArrayList<Dining> dinings = new ArrayList<Dining>();
	private ListView listView;

	private Button cancelButton;

	private Button submitButton;

	private DiningSelectionListener listener;
	private ArrayList<Dining> selectedDinings = new ArrayList<Dining>();

	public void initViews(View view) {
		cancelButton = (Button) view.findViewById(R.id.btnCancel);
		submitButton = (Button) view.findViewById(R.id.btnSubmit);
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.lvDistrict);
		// The cast requires the host's application to be a MyApplication.
		daoSession = ((MyApplication) getActivity().getApplication())
				.getDaoSession();
		diningDao = daoSession.getDiningDao();
		adapter = new DiningListAdapter(getActivity(), dinings);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		new DiningLoadTask(this).execute();
	}

	@Override
	public void onDiningChecked(Dining dining, boolean isCheciked) {
		if (isCheciked) {
			selectedDinings.add(dining);
		} else {
			selectedDinings.remove(dining);
		}
	}

	public void setListener(DiningSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel also hands the current selection back before closing
		case R.id.btnCancel:
		case R.id.btnSubmit:
			// The listener receives this fragment's own selectedDinings object, not a copy.
			listener.onDiningsSelected(selectedDinings);
			dismiss();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.district_list, container, false);
		initViews(view);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A ColorDrawable of colour 0 is fully transparent, so only the inflated layout's own
		// background is drawn.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return view;
	}
}
