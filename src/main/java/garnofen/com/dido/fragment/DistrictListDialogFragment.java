/*
 * Shows a dialog of districts with checkboxes for one city and reports the checked districts to a
 * DistrictsLoadListener. onCreateView inflates the district_list layout and calls setupViews.
 * setupViews wires the buttons and binds a DistrictAdapter over the districts list, with this
 * fragment as its check listener. It then resolves the city and starts a DistrictLoadTask with
 * this fragment. Check events keep selectedDistricts current. Submit reports that list, while
 * Cancel reports an empty one.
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
import garnofen.com.dido.adapter.DistrictAdapter;
import garnofen.com.dido.adapter.DistrictCheckedListener;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.dao.DistrictDao;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.District;

import java.util.ArrayList;

public class DistrictListDialogFragment extends DialogFragment implements View.OnClickListener,DistrictCheckedListener {
    private Button submitButton;
    private Button cancelButton;
    private ListView listView;
    DistrictDao districtDao;
    private DaoSession daoSession;
    DistrictAdapter districtAdapter;

    private DistrictsLoadListener listener;

    /**
     * Read in setupViews, so setCity only affects which city is used when it is called before the
     * dialog's view is created.
     */
    City city;
    ArrayList<District> districts = new ArrayList<District>();

    private ArrayList<District> selectedDistricts = new ArrayList<District>();

    public void setupViews(View view){
        cancelButton = (Button)view.findViewById(R.id.btnCancel);
        submitButton = (Button) view.findViewById(R.id.btnSubmit);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        listView = (ListView)view.findViewById(R.id.lvDistrict);
        MyApplication app = (MyApplication) getActivity().getApplication();
        daoSession = app.getDaoSession();
        districtDao = daoSession.getDistrictDao();

        districtAdapter = new DistrictAdapter(getActivity(),districts);
        districtAdapter.setListener(this);
        listView.setAdapter(districtAdapter);
        // Without a given city, fall back to the city with id 1
        if (city==null){
            // unique() expects at most one matching row, and with no match city stays null.
            city = app.getDaoSession().getCityDao().queryBuilder().where(CityDao.Properties.City_Id.eq(1L)).unique();

        }
        // The task starts only after the city is resolved, and it receives this fragment rather
        // than the city itself.
        new DistrictLoadTask(this).execute();

    }

    public void setCity(City city) {
        this.city = city;
    }

    @Override
    public void onDistrictChecked(District district,boolean isChecked){
        if (isChecked){
            selectedDistricts.add(district);
        }else{
            selectedDistricts.remove(district);
        }
    }

    public void setListener(DistrictsLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){

            case R.id.btnSubmit:
                // Submit hands over the live selectedDistricts list.
                listener.onDistrictsLoaded(selectedDistricts);
                dismiss();
                break;
            case R.id.btnCancel:
                // Cancel sends a new empty list, so the listener sees no selection even when
                // districts were checked.
                listener.onDistrictsLoaded(new ArrayList<District>());
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.district_list, container, false);
        setupViews(view);
        // requestFeature is accepted here because the dialog's content is set only after
        // onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return  view;
    }

}
