/*
 * Dialog listing purposes with check boxes, for picking several. initViews binds a PurposeAdapter
 * over purposes, makes this dialog its check listener and starts a PurposeListTask. Every check
 * change adds to selectedPurposes or removes from it. Pressing Cancel or Submit passes
 * selectedPurposes to the callback set through setCallback and closes the dialog.
 */
package garnofen.com.dido.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.adapter.PurposeAdapter;
import garnofen.com.dido.adapter.PurposeCheckedListener;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.dao.PurposeDao;
import garnofen.com.dido.entities.Purpose;

import java.util.ArrayList;

public class PurposeListDialogFragment extends DialogFragment implements View.OnClickListener, PurposeCheckedListener{
	
	private ListView listView;
	
	private Button cancelButton;
	private Button submitButton;
	
	private DaoSession daoSession;
	PurposeDao purposeDao;
	PurposeAdapter adapter;
	ArrayList<Purpose> purposes = new ArrayList<Purpose>();
	/**
	 * Keeps purposes in the order they were checked; being private, it changes only through
	 * onPurposeChecked.
	 */
	private ArrayList<Purpose> selectedPurposes = new ArrayList<Purpose>();
	
	private PurposeListCallback callback;
	
	public void initViews(View view) {
		cancelButton = (Button)view.findViewById(R.id.btnCancel);
		submitButton = (Button)view.findViewById(R.id.btnSubmit);
		
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		listView = (ListView)view.findViewById(R.id.lvDistrict);
		daoSession = ((MyApplication)getActivity().getApplication()).getDaoSession();
		purposeDao = daoSession.getPurposeDao();
	    
	    adapter = new PurposeAdapter(getActivity(), purposes);
	    adapter.setListener(this);
	    listView.setAdapter(adapter);
	    
	    new PurposeListTask(this).execute();
	}
	
	@Override
	public void onPurposeChecked(Purpose purpose, boolean isChecked) {
		if(isChecked) {
			selectedPurposes.add(purpose);
		} else {
			selectedPurposes.remove(purpose);
		}
	}

	public void setCallback(PurposeListCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// No break after Cancel, so it runs the Submit branch and hands back the selection too.
		case R.id.btnCancel:
		case R.id.btnSubmit:
			callback.onPurposesLoaded(selectedPurposes);
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		 Bundle savedInstanceState) {
         View view = inflater.inflate(R.layout.district_list, container, false);
         
         initViews(view);
         
         // The title feature must be requested before content is added to the window, which is why
         // it happens during view creation.
         getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
 		 getDialog().getWindow().setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT ));
 	
         return view;
    }
}
