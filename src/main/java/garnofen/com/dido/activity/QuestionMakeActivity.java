/*
 * Lets a user compose a new question and submit it. initView wires the form, preselects the
 * locally stored city with id 1 through the app's DAO session, and binds the initially empty
 * places list to a PlaceAdapter. The city, district and purpose rows open picker dialogs; their
 * callbacks here replace the selected lists, rebuild the id lists and refresh the labels. The add
 * button opens a place picker. Submit checks connectivity and the field rules, then hands a
 * Question with the token and user id from preferences to an AddQuestionTask. shareOnFacebook
 * publishes a question text when a stored uid is present.
 */
package garnofen.com.dido.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.PlaceAdapter;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.FacebookEntity;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Purpose;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.fragment.CityListDialogFragment;
import garnofen.com.dido.fragment.DistrictListDialogFragment;
import garnofen.com.dido.fragment.DistrictsLoadListener;
import garnofen.com.dido.fragment.OnCitySelectedListener;
import garnofen.com.dido.fragment.PlaceSelectedListener;
import garnofen.com.dido.fragment.PlaceTagDialogFragment;
import garnofen.com.dido.fragment.PurposeListCallback;
import garnofen.com.dido.fragment.PurposeListDialogFragment;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookHelper;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Every click handler and picker callback reads or replaces form state held in this activity's
 * fields.
 */
public class QuestionMakeActivity extends FragmentActivity implements
        View.OnClickListener, PlaceSelectedListener, PurposeListCallback, OnCitySelectedListener, DistrictsLoadListener {

    private TextView  cityText, districtText, purposeText;
    private EditText titleEdit, contentEdit;
    private Button submitButton, cancelButton;
    private CheckBox multiCheck;
    /**
     * The session comes from MyApplication; cityDao is used only to load the default city.
     */
    private DaoSession daoSession;
    private CityDao cityDao;
    private City city;
    private TableRow cityRow, districtRow, purposeRow;
    AppPreferences prefs;
    ProgressDialog progressDialog;
    /**
     * Ids sent on submit. districtIds and purposeIds start empty and are filled only by the picker
     * callbacks, so submit refuses until both pickers have returned at least one entry. placeIds
     * is rebuilt from places at submit time.
     */
    private ArrayList<Long> purposeIds = new ArrayList<Long>(),
            placeIds = new ArrayList<Long>(),
            districtIds = new ArrayList<Long>();
    /**
     * Latest picker results. A city change resets districts; submit reads the id lists, not these.
     */
    private ArrayList<District> districts = new ArrayList<District>();

    private ArrayList<Purpose> purposes = new ArrayList<Purpose>();
    /**
     * Backing list of placeAdapter. It is only cleared or changed in place, never reassigned, so
     * the adapter keeps showing it.
     */
    ArrayList<Place> places = new ArrayList<Place>();


    PlaceAdapter placeAdapter;
    Button addButton;

    ListView placeList;
    private FacebookHelper facebookShare;


    /**
     * Unlike editing, no question id is passed. AddQuestionTask receives the Question, token and
     * user id and is started with execute.
     */
    private void saveQuestion(Question question, String token, long userId) {
        AddQuestionTask task = new AddQuestionTask(this, question, token, userId);
        task.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_make);

        initView();

    }

    public void initView() {
        // The application object is cast to MyApplication, so the app must run with that class or
        // the cast throws ClassCastException.
        MyApplication myApplication = (MyApplication) getApplication();
        progressDialog = new ProgressDialog(this);
        daoSession = myApplication.getDaoSession();
        cityDao = daoSession.getCityDao();
        prefs = new AppPreferences(this);
        placeList = (ListView) findViewById(R.id.lvSelect);
        facebookShare = new FacebookHelper();
        titleEdit = (EditText) findViewById(R.id.edtTitle);
        contentEdit = (EditText) findViewById(R.id.edtContent);

        districtText = (TextView) findViewById(R.id.tvDistrict);

        purposeText = (TextView) findViewById(R.id.tvPurpose);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        multiCheck = (CheckBox) findViewById(R.id.chkMulti);

        cityText = (TextView) findViewById(R.id.tvCity);

        cityRow = (TableRow) findViewById(R.id.trCity);
        districtRow = (TableRow) findViewById(R.id.trDistrict);
        purposeRow = (TableRow) findViewById(R.id.trPurpose);

        addButton = (Button) findViewById(R.id.btnAdd);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        cityRow.setOnClickListener(this);
        districtRow.setOnClickListener(this);
        purposeRow.setOnClickListener(this);

        places.clear();

        multiCheck.setOnCheckedChangeListener(new PlaceFilterToggleListener(this));

        // Default city is the one stored with id 1
        city = cityDao.queryBuilder().where(CityDao.Properties.City_Id.eq(Long.valueOf(1L))).unique();
        // With greenDAO's unique() the result is null when no city with id 1 is stored. The city
        // label then keeps its layout text and city stays null until the city picker is used.
        if (city != null)
            AppUtils.setUnderlinedText(cityText, city.getCity());

        // No limit is set here; the adapter's limit is first set in onPlaceSelected.
        placeAdapter = new PlaceAdapter(getApplicationContext(), places);
        placeList.setAdapter(placeAdapter);
        placeList.setOnItemClickListener(new PlaceItemClickListener2(this));
        placeList.setOnItemLongClickListener(new PlaceItemLongClickListener(this));
    }

    /**
     * Asks for confirmation before removing the place at the given position. The confirm listener
     * gets this activity and the position; the cancel listener gets only the activity.
     */
    public void showRemovePlaceDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("DiDo");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage("Bạn có muốn bỏ địa điểm?");
        builder.setPositiveButton("Đồng ý",
                new RemovePlaceListener(this, position)).setNegativeButton(
                "Hủy bỏ", new DismissDialogListener2(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onCitySelected(City city) {
        // A new city clears the district choice: the label returns to the underlined placeholder
        // and districtIds is emptied, so submit shows the select-district toast until districts
        // are picked again.
        this.city = city;

        AppUtils.setUnderlinedText(cityText, city.getCity());

        AppUtils.setUnderlinedText(districtText, getApplicationContext().getResources().getString(R.string.location));
        districts = new ArrayList<District>();
        districtIds.clear();
        Logger.debug("city", "getCity_Id " + city.getCity_Id());
    }

    @Override
    public void onPlaceSelected(Place place) {
        // At most four places; a place tagged again replaces its earlier entry
        if (places.size() != 4) {
            // Any earlier entry with the same id is dropped before the new one is appended. E.g.
            // tagging place 7 into [7, 3] yields [3, 7]. With four places listed the else branch
            // refuses even a place already present.
            for (Iterator<Place> i = places.iterator(); i.hasNext(); ) {
                Place b = i.next();
                if (b.getPlaceId() == place.getPlaceId()) {
                    i.remove();
                }
            }
            places.add(place);
            placeAdapter.setLimit(true, places.size());
            placeAdapter.notifyDataSetChanged();
            AppUtils.fixListViewHeight(placeList);
        } else {
            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.tag_place_con));
        }

    }


    /**
     * Builds a FacebookEntity from the given question text, fixed app texts and links. It opens a
     * publish session only when the stored uid is non-empty; otherwise it only logs.
     */
    public void shareOnFacebook(String question) {
        if (facebookShare != null) {
            FacebookEntity entity = new FacebookEntity(
                    question,
                    "DiDo",
                    "Sample Labs",
                    "DiDo l\u00e0 m\u1ed9t \u1ee9ng d\u1ee5ng kh\u00f4ng ch\u1ec9 \u0111\u01a1n thu\u00e2\u0300n l\u00e0 t\u00ecm ki\u1ebfm \u0111\u1ecba \u0111i\u1ec3m th\u00f4ng th\u01b0\u1eddng. \u1ee8ng d\u1ee5ng k\u1ebft h\u1ee3p m\u1ed9t c\u00e1ch h\u1ee3p l\u00fd gi\u1eefa kho gi\u1eef li\u1ec7u \u0111\u1ecba \u0111i\u1ec3m tr\u00ean to\u00e0n qu\u1ed1c v\u1edbi t\u1ea5t c\u1ea3 nh\u1eefng c\u00e2u h\u1ecfi c\u1ee7a ng\u01b0\u1eddi d\u00f9ng v\u1ec1 \u0111\u1ecba \u0111i\u1ec3m \u0103n u\u1ed1ng, du l\u1ecbch, ngh\u1ec9 ng\u01a1i \u2026",
                    "https://play.google.com/store/apps/details?id=garnofen.com.dido",
                    "https://files.example/didoicon.png", null
            );

            Logger.debug("myPreferenceManager.getUid()", "myPreferenceManager.getUid() = " + prefs.getUid());
            if (!TextUtils.isEmpty(prefs.getUid())) {
                facebookShare.openPublishSession(this, entity);

                Logger.debug("myPreferenceManager share fb", "myPreferenceManager.getUid() = " + prefs.getUid());

            }
        }
    }

    @Override
    public void onDistrictsLoaded(ArrayList<District> districts) {
        // A null result counts as an empty selection, and districtIds is rebuilt from scratch to
        // match it.
        if (districts != null) {
            this.districts = districts;
        } else {
            this.districts = new ArrayList<District>();
        }
        districtIds.clear();
        String districtStr = "";
        for (District district : this.districts) {
            // Names are prepended, so A then B give "B, A, ". An empty selection shows the
            // underlined placeholder string.
            districtStr = district.getDistrict() + ", " + districtStr;
            districtIds.add(district.getDistrict_Id());
        }

        Logger.debug("districtsId", "districtsId = " + districtIds.toString());

        if (!TextUtils.isEmpty(districtStr)) {
            AppUtils.setUnderlinedText(districtText, districtStr);
        } else {
            AppUtils.setUnderlinedText(districtText, getApplicationContext().getResources().getString(R.string.location));
        }
    }

    @Override
    public void onPurposesLoaded(ArrayList<Purpose> purposes) {
        // A null result counts as an empty selection. purposeIds is rebuilt from the chosen
        // purposes, and the label lists descriptions in reverse pick order, e.g. X then Y give "Y,
        // X, ".
        if (purposes != null) {
            this.purposes = purposes;
        } else {
            this.purposes = new ArrayList<Purpose>();
        }
        purposeIds.clear();
        String purposeStr = "";
        for (Purpose purpose : this.purposes) {
            purposeStr = purpose.getDescription() + ", "
                    + purposeStr;
            purposeIds.add(purpose.getPurpose_Id());
        }
        if (!TextUtils.isEmpty(purposeStr)) {
            AppUtils.setUnderlinedText(purposeText, purposeStr);
        } else {

            AppUtils.setUnderlinedText(purposeText, getApplicationContext().getResources().getString(R.string.purpose));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. Each picker dialog gets this activity as its
        // listener right after being shown and reports back through the callback methods above.
        int id = v.getId();
        switch (id) {
            case R.id.trDistrict:
                DistrictListDialogFragment dialogFragment = new DistrictListDialogFragment();
                dialogFragment.setCity(city);
                dialogFragment.show(getSupportFragmentManager(), null);
                dialogFragment.setListener(this);
                break;
            case R.id.trCity:
                CityListDialogFragment cityListDialogFragment = new CityListDialogFragment();
                cityListDialogFragment.show(getSupportFragmentManager(), null);
                cityListDialogFragment.setListener(this);
                break;
            case R.id.trPurpose:
                PurposeListDialogFragment purposeListDialogFragment = new PurposeListDialogFragment();
                purposeListDialogFragment.show(getSupportFragmentManager(), null);
                purposeListDialogFragment.setCallback(this);
                break;
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnSubmit:
                // Checks run in order: network, both fields non-empty, a title of at least 25
                // characters, details of at least 50, at least one district, then at least one
                // purpose. The first failure shows a toast and stops. E.g. a 24-character title is
                // refused and a 25-character one passes.
                String title = titleEdit.getText().toString();
                String details = contentEdit.getText().toString();

                if (AppUtils.isNetworkAvailable(getApplicationContext())) {

                    if (AppUtils.isNotEmpty(title) && AppUtils.isNotEmpty(details)) {
                        if (title.length() < 25) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.title_not_valid));
                            return;
                        }
                        else if (details.length() < 50) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.content_not_valid));
                            return;
                        }
                        if(districtIds.size() < 1){
                            AppUtils.showToast(getApplicationContext(),getApplicationContext().getString(R.string.select_district));
                            return;
                        }else if(purposeIds.size() < 1){
                            AppUtils.showToast(getApplicationContext(),getApplicationContext().getString(R.string.select_purpose));
                            return;
                        }

                        String token = prefs.getAuthToken();

                        long userId = prefs.getUserId();

                        // Multiple-choice mode needs at least two places: with one place only the
                        // select-places toast shows. placeIds is rebuilt from places at this
                        // moment.
                        if (multiCheck.isChecked()) {
                            if (places != null && places.size() > 1) {
                                placeIds = new ArrayList<Long>();
                                for (Place place : places) {
                                    placeIds.add(place.getPlaceId());
                                }
                                saveQuestion(new Question(title, details, city.getCity_Id(), districtIds, purposeIds, placeIds), token, userId
                                );
                            } else {
                                AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.select_places));
                            }
                        } else {
                            // A single-choice question is built with false in place of a place id
                            // list.
                            saveQuestion(new Question(title, details, city.getCity_Id(), districtIds, purposeIds, false), token, userId
                            );
                        }

                    } else {
                        AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
                    }

                } else {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
                }

                break;
            case R.id.btnAdd:
                // The place picker gets this activity as its callback and the current city, which
                // may still be null if no default city was stored.
                PlaceTagDialogFragment placeTagDialogFragment = new PlaceTagDialogFragment();
                placeTagDialogFragment.setCityCallback(this);
                placeTagDialogFragment.setCity(city);
                placeTagDialogFragment.show(getSupportFragmentManager(), null);
                break;
            default:
                break;
        }
    }
}
