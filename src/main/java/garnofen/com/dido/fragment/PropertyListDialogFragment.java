/*
 * Dialog listing types with check boxes, for choosing several at once. initViews binds a
 * TypeAdapter over types, registers this dialog as its check listener and starts a TypeListTask.
 * Each check change adds the type to selectedTypes or removes it. Both Cancel and Submit send
 * selectedTypes to the callback set through setCallback and then dismiss.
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
import garnofen.com.dido.adapter.TypeAdapter;
import garnofen.com.dido.adapter.TypeCheckedListener;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.dao.TypeDao;
import garnofen.com.dido.entities.Type;

import java.util.ArrayList;

public class PropertyListDialogFragment extends DialogFragment implements View.OnClickListener, TypeCheckedListener{
	
	private ListView listView;
	
	private Button cancelButton;
	private Button submitButton;
	
	private DaoSession daoSession;
	TypeDao typeDao;
	TypeAdapter adapter;
	ArrayList<Type> types = new ArrayList<Type>();
	/**
	 * Holds types in the order they were checked; it is private, so only onTypeChecked changes it.
	 */
	private ArrayList<Type> selectedTypes = new ArrayList<Type>();
	
	private TypeListCallback callback;
	
	public void initViews(View view) {
		cancelButton = (Button)view.findViewById(R.id.btnCancel);
		submitButton = (Button)view.findViewById(R.id.btnSubmit);
		
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		listView = (ListView)view.findViewById(R.id.lvDistrict);
		daoSession = ((MyApplication)getActivity().getApplication()).getDaoSession();
		typeDao = daoSession.getTypeDao();
	    
	    adapter = new TypeAdapter(getActivity(), types);
	    adapter.setListener(this);
	    listView.setAdapter(adapter);
	    
	    new TypeListTask(this).execute();
	}

	@Override
	public void onTypeChecked(Type type, boolean isChecked) {
		if(isChecked) {
			selectedTypes.add(type);
		} else {
			selectedTypes.remove(type);
		}
	}
	
	public void setCallback(TypeListCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel falls through to Submit, so cancelling also reports the current selection.
		case R.id.btnCancel:
		case R.id.btnSubmit:
			callback.onTypesLoaded(selectedTypes);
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
		
		// requestFeature must run before the dialog's content is shown, so it is done while the
		// view is created.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable( Color.TRANSPARENT ));
	
		return view;
	}
}
