/*
 * Shows a borderless single-choice dialog of cities. initViews binds a plain ArrayAdapter over the
 * cities list, starts a CityLoadTask with this fragment and routes item taps to a
 * CityItemClickListener. The cancel button only dismisses. There is no submit button or selection
 * list here. The listener, set through setListener, is package-private, so classes in this package
 * can read it.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.entities.City;

import java.util.ArrayList;

public class CityListDialogFragment extends DialogFragment implements
		OnClickListener {
	private DaoSession daoSession;
	CityDao cityDao;
	ArrayAdapter<City> adapter;
	ArrayList<City> cities = new ArrayList<City>();
	ListView listView;

	private Button cancelButton;

	OnCitySelectedListener listener;

	public void initViews(View view) {
		cancelButton = (Button) view.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(this);

		listView = (ListView) view.findViewById(R.id.lvCity);
		// The cast requires the host's application to be a MyApplication.
		daoSession = ((MyApplication) getActivity().getApplication())
				.getDaoSession();
		cityDao = daoSession.getCityDao();
		// simple_list_item_1 shows one TextView per row, and ArrayAdapter fills it with each
		// City's toString.
		adapter = new ArrayAdapter<City>(getActivity(),
				android.R.layout.simple_list_item_1, cities);
		listView.setAdapter(adapter);
		new CityLoadTask(this).execute();
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

	public void setListener(OnCitySelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// Only the cancel id is handled; a click from any other view does nothing.
		switch (v.getId()) {
		case R.id.btnCancel:
			dismiss();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.city_list, container, false);
		initViews(view);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return view;
	}
}
