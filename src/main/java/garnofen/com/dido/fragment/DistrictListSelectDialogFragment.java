/*
 * Shows a single-choice list of districts for one city in a dialog whose only button is Cancel.
 * setupViews binds an ArrayAdapter over the districts list and resolves the city, falling back to
 * City_Id 1. It then starts a DistrictSelectLoadTask and passes row taps to a
 * DistrictItemClickListener, and both of these receive this fragment. The listener, city and
 * districts fields are package-private, so classes in this package such as those helpers can read
 * them.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.dao.DistrictDao;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.District;

import java.util.ArrayList;

public class DistrictListSelectDialogFragment  extends DialogFragment implements View.OnClickListener {
    private Button cancelButton;
    ListView listView;
    DistrictDao districtDao;
    private DaoSession daoSession;
    ArrayAdapter<District> districtAdapter;

    DistrictSelectedListener listener;


    City city;
    /**
     * Each row shows the District's toString() text through the simple_list_item_1 layout.
     */
    ArrayList<District> districts = new ArrayList<District>();

    public void setupViews(View view){
        cancelButton = (Button)view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        listView = (ListView)view.findViewById(R.id.lvCity);
        MyApplication app = (MyApplication) getActivity().getApplication();
        daoSession = app.getDaoSession();
        districtDao = daoSession.getDistrictDao();

        districtAdapter = new ArrayAdapter<District>(getActivity(),android.R.layout.simple_list_item_1,districts);
        listView.setAdapter(districtAdapter);
        // Without a given city, fall back to the city with id 1
        if (city==null){
            // unique() expects at most one match, and city remains null when no row has that id.
            city = app.getDaoSession().getCityDao().queryBuilder().where(CityDao.Properties.City_Id.eq(1L)).unique();

        }
        new DistrictSelectLoadTask(this).execute();
        // A tap on a row is the only way to pick a district, because this dialog has no submit
        // button.
        listView.setOnItemClickListener(new DistrictItemClickListener(this));
    }

    public void setCity(City city) {
        this.city = city;
    }

    public void setListener(DistrictSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnCancel:
                // Cancel closes the dialog without calling the listener.
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.district_list2, container, false);
        setupViews(view);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return  view;
    }
}
