/*
 * Lets a user edit an existing question that arrives in the launching intent under the key
 * "question". initView copies the question's title, details, city, districts and purposes into the
 * form. It also fills the id lists that submission reads, and for multiple-choice questions the
 * places of its choices. The city, district and purpose rows open picker dialogs that report back
 * through the listener methods here, and those methods replace the shared lists and labels. The
 * add button opens a place picker. Submit validates the form, then hands a new Question with the
 * stored token, user id and original question id to an EditQuestionTask.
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
import garnofen.com.dido.entities.Choice;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.District;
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

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This one activity is the click listener for every row and button and the callback for each
 * picker dialog, so all form state lives in its fields.
 */
public class QuestionEditActivity extends FragmentActivity implements
        View.OnClickListener, PlaceSelectedListener, PurposeListCallback, OnCitySelectedListener, DistrictsLoadListener {

    private TextView titleView, cityText, districtText, purposeText;
    private EditText titleEdit, contentEdit;
    private Button submitButton, cancelButton;
    private CheckBox multiCheck;
    /**
     * Currently chosen city. It is null only if the edited question had none and no city has been
     * picked since; submit then shows the fill-info toast.
     */
    private City city;
    private Question question;

    private AppPreferences prefs;

    private TableRow cityRow, districtRow, purposeRow;
    ProgressDialog progressDialog;
    /**
     * Ids sent on submit. districtIds and purposeIds start from the question and are rebuilt by
     * the picker callbacks; placeIds is rebuilt from places at submit time.
     */
    private ArrayList<Long> purposeIds = new ArrayList<Long>(),
            placeIds = new ArrayList<Long>(),
            districtIds = new ArrayList<Long>();
    /**
     * Latest district picker result, which a city change resets; submit reads districtIds, not
     * this list.
     */
    private ArrayList<District> selectedDistricts = new ArrayList<District>();

    private ArrayList<Purpose> selectedPurposes = new ArrayList<Purpose>();
    /**
     * Server id of the question being edited. It goes to the task beside the new Question, which
     * is built without it.
     */
    private Long questionId;
    /**
     * Backing list of placeAdapter. It is only cleared or changed in place, never reassigned, so
     * the adapter keeps showing it after notifyDataSetChanged.
     */
    ArrayList<Place> places = new ArrayList<Place>();

    private ArrayList<String> districtNames = new ArrayList<String>();
    private ArrayList<District> questionDistricts = new ArrayList<District>();
    private ArrayList<String> purposeNames = new ArrayList<String>();
    private ArrayList<Purpose> questionPurposes = new ArrayList<Purpose>();
    private ArrayList<Choice> choices = new ArrayList<Choice>();

    PlaceAdapter placeAdapter;
    Button addButton;
    ListView placeList;


    /**
     * Builds an EditQuestionTask for the given question id and starts it with execute; the request
     * and its outcome are handled by that task.
     */
    private void saveQuestion(final Question question, String token, long questionId, long userId) {
        EditQuestionTask task = new EditQuestionTask(this, questionId, question, token, userId);
        task.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_make);
        initView();
    }

    public void initView() {

        progressDialog = new ProgressDialog(this);
        prefs = new AppPreferences(this);
        placeList = (ListView) findViewById(R.id.lvSelect);

        // The intent must carry a Question under "question"; if it is missing,
        // getSerializableExtra returns null and the next line throws a NullPointerException.
        question = (Question) getIntent().getSerializableExtra("question");
        questionId = question.getQuestionId();

        titleView = (TextView) findViewById(R.id.questionEditTitle);
        titleView.setText("Sửa câu hỏi");

        titleEdit = (EditText) findViewById(R.id.edtTitle);
        titleEdit.setText(question.getTitle());

        contentEdit = (EditText) findViewById(R.id.edtContent);
        contentEdit.setText(question.getDetails());

        districtText = (TextView) findViewById(R.id.tvDistrict);
        questionDistricts = question.getDistricts();
        // Seeding districtIds here means a submit without reopening the district picker keeps the
        // question's districts.
        for (District q : questionDistricts) {
            districtIds.add(q.getDistrict_Id());
        }
        districtNames.clear();
        for (int i = 0; i < questionDistricts.size(); i++) {
            districtNames.add(questionDistricts.get(i).getDistrict());
        }
        // The list's toString gives e.g. "[A, B]", and stripping both brackets leaves "A, B"; an
        // empty list leaves an empty label.
        districtText.setText(districtNames.toString().replaceAll("\\[", "").replaceAll("\\]", ""));

        purposeText = (TextView) findViewById(R.id.tvPurpose);
        questionPurposes = question.getPurposes();
        // Purpose ids are seeded the same way, so untouched purposes are resubmitted as they were.
        for (Purpose q : questionPurposes) {
            purposeIds.add(q.getPurpose_Id());
        }

        purposeNames.clear();

        for (int i = 0; i < questionPurposes.size(); i++) {
            purposeNames.add(questionPurposes.get(i).getDescription());
        }
        purposeText.setText(purposeNames.toString().replaceAll("\\[", "").replaceAll("\\]", ""));



        submitButton = (Button) findViewById(R.id.btnSubmit);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        multiCheck = (CheckBox) findViewById(R.id.chkMulti);

        cityText = (TextView) findViewById(R.id.tvCity);
        city = question.getCity();
        purposeNames.clear();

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
        // Only multiple-choice questions tick the checkbox, show the add button and preload
        // places, one from each of the question's choices; otherwise places stays empty.
        if (question.isMultiple()) {
            multiCheck.setChecked(true);
            addButton.setVisibility(View.VISIBLE);
            choices = question.getChoices();
            places.clear();
            for (int m = 0; m < choices.size(); m++) {
                places.add(choices.get(m).getPlace());
            }
        }

        multiCheck.setOnCheckedChangeListener(new SelectionToggleListener(this));
        if (city != null)
            AppUtils.setUnderlinedText(cityText, city.getCity());
        // The adapter wraps the same places list and receives its current count as the limit, e.g.
        // three for a question with three choices.
        placeAdapter = new PlaceAdapter(getApplicationContext(), places);
        placeAdapter.setLimit(true, places.size());
        placeList.setAdapter(placeAdapter);
        AppUtils.fixListViewHeight(placeList);
        placeList.setOnItemClickListener(new QuestionItemClickListener2(this));
        placeList.setOnItemLongClickListener(new ItemLongClickListener(this));

    }

    /**
     * Asks for confirmation before removing the place at the given list position. The confirm
     * listener gets this activity and the position; the cancel listener gets only the activity.
     */
    public void showRemovePlaceDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("DiDo");
        builder.setIcon(R.drawable.ic_launcher);
        builder.setMessage("Bạn có muốn bỏ địa điểm?");
        builder.setPositiveButton("Đồng ý",
                new DeleteItemConfirmListener(this, position)).setNegativeButton(
                "Hủy bỏ", new DismissDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onCitySelected(City city) {

        // A new city clears the district choice. The label goes back to the placeholder string and
        // districtIds is emptied, so a submit sends no districts until the district picker, which
        // is given the current city, is used again.
        this.city = city;

        AppUtils.setUnderlinedText(cityText, city.getCity());

        AppUtils.setUnderlinedText(districtText, getApplicationContext().getResources().getString(R.string.location));

        selectedDistricts = new ArrayList<District>();
        districtIds.clear();
    }

    @Override
    public void onPlaceSelected(Place place) {
        // At most four places; a place tagged again replaces its earlier entry
        if (places.size() != 4) {
            // Any earlier entry with the same id is dropped before the new one is appended. E.g.
            // tagging place 7 into [7, 3] yields [3, 7].
            for (Iterator<Place> i = places.iterator(); i.hasNext(); ) {
                Place b = i.next();
                if (b.getPlaceId() == place.getPlaceId()) {
                    i.remove();
                }
            }
            places.add(place);

            // The adapter limit follows the new count before the list is redrawn and resized.
            placeAdapter.setLimit(true, places.size());

            placeAdapter.notifyDataSetChanged();

            AppUtils.fixListViewHeight(placeList);
        } else {
            // Reached when four places are listed, even if the tagged place is already one of
            // them.
            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.tag_place_con));
        }

    }

    @Override
    public void onDistrictsLoaded(ArrayList<District> districts) {
        // A null result counts as an empty selection.
        if (districts != null) {
            selectedDistricts = districts;
        } else {
            selectedDistricts = new ArrayList<District>();
        }

        // districtIds is rebuilt from scratch, so it mirrors the last picker result, not the
        // question's original districts.
        districtIds.clear();

        String districtStr = "";
        for (District district : selectedDistricts) {
            // Names are prepended, so districts A then B give "B, A, " with a trailing separator.
            districtStr = district.getDistrict() + ", " + districtStr;
            districtIds.add(district.getDistrict_Id());
        }


        if (!TextUtils.isEmpty(districtStr)) {
            AppUtils.setUnderlinedText(districtText, districtStr);
        } else {

            // An empty selection restores the placeholder string, set without the underline.
            districtText.setText(getApplicationContext().getResources().getString(R.string.location));
        }
    }

    @Override
    public void onPurposesLoaded(ArrayList<Purpose> purposes) {

        // A null result counts as an empty selection. The label shows descriptions in reverse pick
        // order with a trailing separator, e.g. X then Y give "Y, X, "; an empty selection shows
        // the placeholder string.
        if (purposes != null) {
            selectedPurposes = purposes;
        } else {
            selectedPurposes = new ArrayList<Purpose>();
        }
        String purposeStr = "";
        for (Purpose purpose : selectedPurposes) {
            purposeStr = purpose.getDescription() + ", "
                    + purposeStr;
        }

        if (!TextUtils.isEmpty(purposeStr)) {
            AppUtils.setUnderlinedText(purposeText, purposeStr);
        } else {


            purposeText.setText(getApplicationContext().getResources().getString(R.string.purpose));
        }

        if (purposes != null) {
            selectedPurposes = purposes;
        } else {
            selectedPurposes = new ArrayList<Purpose>();
        }

        // purposeIds is cleared and refilled from selectedPurposes, so submit sends only the ids
        // of the last picker result.
        purposeIds.clear();
        String purposeStr2 = "";
        for (Purpose purpose : selectedPurposes) {
            purposeStr2 = purpose.getDescription() + ", "
                    + purposeStr2;
            purposeIds.add(purpose.getPurpose_Id());
        }

        if (!TextUtils.isEmpty(purposeStr)) {
            AppUtils.setUnderlinedText(purposeText, purposeStr);
        } else {


            purposeText.setText(getApplicationContext().getResources().getString(R.string.purpose));
        }

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. Each picker dialog gets this activity as its
        // listener right after being shown and reports its choice through the methods above.
        int id = v.getId();
        switch (id) {
            case R.id.trDistrict:
                DistrictListDialogFragment dialogFragment = new DistrictListDialogFragment();
                // The district picker receives the current city.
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

                // Checks run in order: network, both fields non-empty and a city chosen, title
                // length, then content length. The first failure shows a toast and stops. Here the
                // title must be longer than 25 characters and the details longer than 50; exactly
                // 25 or 50 is rejected.
                String title = titleEdit.getText().toString();
                String details = contentEdit.getText().toString();

                if (AppUtils.isNetworkAvailable(getApplicationContext())) {

                    if (AppUtils.isNotEmpty(title) && AppUtils.isNotEmpty(details) && city != null) {
                        if (title.length() <= 25) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.title_question_edit));
                            return;
                        } else if (details.length() <= 50) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.content_question_edit));
                            return;
                        }


                        // The token and user id come from stored preferences and are passed to the
                        // task unchanged.
                        String token = prefs.getAuthToken();

                        long userId = prefs.getUserId();

                        // Multiple-choice mode needs at least two places: with one place the
                        // select-places toast shows and nothing is saved. placeIds is rebuilt from
                        // places at this moment.
                        if (multiCheck.isChecked()) {
                            if (places != null && places.size() > 1) {
                                placeIds = new ArrayList<Long>();
                                for (Place place : places) {
                                    placeIds.add(place.getPlaceId());
                                }
                                saveQuestion(new Question(title, details, city.getCity_Id(), districtIds,
                                                purposeIds, placeIds), token, questionId, userId
                                );
                            } else {
                                AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.select_places));
                            }
                        } else {
                            // A single-choice question is built with false in place of a place id
                            // list; the original question id still goes to the task.
                            saveQuestion(new Question(title, details, city.getCity_Id(), districtIds,
                                            purposeIds, false), token, questionId, userId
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
                // The place picker gets this activity as its callback and the current city.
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
