/*
 * Settings dialog that shows the chosen city and two toggles, writing each toggle change straight
 * to AppPreferences. initViews looks up the city whose id is stored in preferences and sets the
 * toggles from preferences. Only after that does it register this fragment as their change
 * listener. The close button and the city row get listeners that are given this fragment, and a
 * SettingsListener can be supplied through setListener.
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
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.utility.AppPreferences;

public class SettingsDialogFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener {

    private Button closeButton;
    private ToggleButton locationToggle;
    private ToggleButton messageToggle;

    AppPreferences prefs;

    /**
     * Null until setListener is called.
     */
    SettingsListener listener;

    City city;


    TextView locationText;

    private RelativeLayout locationSettings;

    public void initViews(View view) {
        prefs = new AppPreferences(getActivity());

        closeButton = (Button) view.findViewById(R.id.btnClose);
        locationText = (TextView) view.findViewById(R.id.tvLocation);
        locationToggle = (ToggleButton) view.findViewById(R.id.tbLocation);
        messageToggle = (ToggleButton) view.findViewById(R.id.tbMessage);

        locationSettings = (RelativeLayout) view.findViewById(R.id.rlLocationSettings);

        DaoSession daoSession = ((MyApplication) getActivity().getApplication()).getDaoSession();
        CityDao cityDao = daoSession.getCityDao();
        // unique() returns null when no city has the stored id. The location text then keeps
        // whatever the layout defines.
        city = cityDao.queryBuilder().where(CityDao.Properties.City_Id.eq(prefs.getCityId())).unique();

        if (city != null) {
            if (locationText != null) {
                locationText.setText(city.getCity());
            }
        }

        closeButton.setOnClickListener(new SettingsSaveListener(this));
        locationSettings.setOnClickListener(new CityPickClickListener(this));


        // The toggles are set before their listener is attached, so restoring the saved values
        // doesn't fire onCheckedChanged and write them back.
        locationToggle.setChecked(prefs.isKnow());
        messageToggle.setChecked(prefs.isReceive());

        locationToggle.setOnCheckedChangeListener(this);
        messageToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings, container, false);

        initViews(view);

        // Drops the title bar and makes the window background transparent before DialogFragment
        // sets the window content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    public void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    /**
     * Each change is saved at once, not when the dialog closes. The button's id picks which
     * preference is written, and any other id is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.tbLocation:
                prefs.setKnow(b);
                break;

            case R.id.tbMessage:
                prefs.setReceive(b);
                break;
        }
    }
}
