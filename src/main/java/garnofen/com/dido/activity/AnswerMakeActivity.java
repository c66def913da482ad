/*
 * Lets the user write an answer to a question received in the intent, attach places to it, and
 * send it to the server in a background task. initViews reads the auth token and user from
 * AppPreferences, collects the places the user already voted for, and wires the list, header,
 * footer and buttons. For a multiple-choice question the voted places are fixed and shown as text.
 * Otherwise places come from PlaceTagDialogFragment through onPlaceSelected into the places list
 * that backs the adapter. The submit button checks connectivity and text length before handing an
 * Answer to AnswerMakeSaveTask.
 */
package garnofen.com.dido.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.PlaceAdapter;
import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.entities.Choice;
import garnofen.com.dido.entities.FacebookEntity;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.fragment.PlaceSelectedListener;
import garnofen.com.dido.fragment.PlaceTagDialogFragment;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookHelper;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class AnswerMakeActivity extends FragmentActivity implements View.OnClickListener, PlaceSelectedListener {
    // AppPreferences
    private FacebookHelper shareHelper;
    /**
     * Holds the auth token from AppPreferences, not a display name; submitAnswer passes it on as
     * the token.
     */
    private String userName = "";
    private Long userId;
    AppPreferences session;

    // List view
    PlaceAdapter placeAdapter;
    ListView listView;
    /**
     * The adapter is built on this same list instance, so changes show up only when made to it and
     * followed by notifyDataSetChanged.
     */
    ArrayList<Place> places = new ArrayList<Place>();
    /**
     * Rebuilt from places each time a single-choice answer is submitted.
     */
    private ArrayList<Long> placeIds = new ArrayList<Long>();
    /**
     * Parallel to choicedPlaceNames: both are filled in the same loop, so index i in each refers
     * to the same place.
     */
    private ArrayList<Long> choicedPlaceIds = new ArrayList<Long>();
    private ArrayList<String> choicedPlaceNames = new ArrayList<String>();

    // Views
    ProgressDialog progressDialog;
    private TextView menuTitleView;
    private EditText contentEdit;
    private TextView placeTitleMultiView;
    private TextView placeChoiceMultiView;
    private TextView placeTitleView;
    private Button submitButton;
    private Button cancelButton;
    private Button addPlaceButton;

    // Question
    Question question;
    Long questionId;
    private ArrayList<Choice> choices = new ArrayList<Choice>();

    // Submit answer
    private void submitAnswer(Answer answer, String authToken, long questionId, long userId) {
        // Starts the upload; the task receives this activity, the answer, the token and the user
        // id.
        final AnswerMakeSaveTask answerMakeSaveTask = new AnswerMakeSaveTask(
                AnswerMakeActivity.this, answer, authToken, userId);
        answerMakeSaveTask.execute();
    }

    // Initializes data and views
    public void initViews() {
        // Preferences
        shareHelper = new FacebookHelper();
        session = new AppPreferences(AnswerMakeActivity.this);
        userName = session.getAuthToken();
        userId = session.getUser().getUserId();

        // Progress bar
        progressDialog = new ProgressDialog(this);

        // Get data from Intent
        question = (Question) getIntent().getSerializableExtra("question");
        questionId = question.getQuestionId();
        choices = question.getChoices();

        // Keeps only choices flagged as voted by the current user; for a multiple-choice question
        // these become the places sent with the answer.
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).isIs_user_voted()) {
                choicedPlaceNames.add(choices.get(i).getPlace().getPlaceName());
                choicedPlaceIds.add(choices.get(i).getPlace().getPlaceId());
            }
        }
        Logger.log("placesIdChoiced", "placesIdChoiced " + choicedPlaceIds);

        // List
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate footer view
        View footerView = inflater.inflate(R.layout.answer_make_footer, null, false);
        // Inflate header view
        LayoutInflater inflaterHeader = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Header and footer are added before setAdapter further down, which older ListView
        // versions require.
        View headerView = inflaterHeader.inflate(R.layout.answer_make_header, null, false);

        // Placeadapter
        listView = (ListView) findViewById(R.id.lvSelectAnswerPlace);
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);

        // format views
        menuTitleView = (TextView) findViewById(R.id.tvAnswerMenuTitle);
        menuTitleView.setText("Tạo câu trả lời");
        contentEdit = (EditText) findViewById(R.id.edtContentAnswer);
        placeTitleMultiView = (TextView) findViewById(R.id.tvPlaceTitleMulti);
        placeChoiceMultiView = (TextView) findViewById(R.id.tvPlaceChoiceMulti);
        placeTitleView = (TextView) findViewById(R.id.tvPlaceTitle);
        submitButton = (Button) findViewById(R.id.btnSubmitAnswer);
        cancelButton = (Button) findViewById(R.id.btnCancelAnswer);
        addPlaceButton = (Button) findViewById(R.id.btnAddPlace);
        // Multiple-choice questions show the voted places as read-only text and hide the add-place
        // button, so nothing is added to places for them.
        if (question.isMultiple()) {
            placeTitleMultiView.setVisibility(View.VISIBLE);
            placeChoiceMultiView.setVisibility(View.VISIBLE);
            placeTitleView.setVisibility(View.GONE);
            addPlaceButton.setVisibility(View.GONE);
            // List.toString gives "[A, B]"; stripping the brackets leaves "A, B". Any bracket
            // inside a place name is removed as well.
            AppUtils.setUnderlinedText(placeChoiceMultiView, choicedPlaceNames.toString().replaceAll("\\[", "")
                    .replaceAll("\\]", ""));
        }

        // listeners
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addPlaceButton.setOnClickListener(this);

        // List
        places.clear();
        placeAdapter = new PlaceAdapter(getApplicationContext(), places);
        listView.setAdapter(placeAdapter);
        // Item clicks and long clicks go to listener objects holding this activity; the long-click
        // one is replaced in onResume.
        listView.setOnItemClickListener(new AnswerMakePlaceClickListener(AnswerMakeActivity.this));
        // register for long touch listener
        listView.setOnItemLongClickListener(new AnswerMakeLongClickListener(AnswerMakeActivity.this));
    }

    // displays remove place dialog
    public void showRemovePlaceDialog(final int position) {
        // The row position is handed to the confirm listener, which acts on that row; the cancel
        // button goes to the dismiss listener.
        AlertDialog.Builder alert = new AlertDialog.Builder(AnswerMakeActivity.this);
        alert.setTitle("DiDo");
        alert.setMessage("Bạn có muốn bỏ địa điểm?");
        alert.setPositiveButton("Đồng ý", new AnswerMakeRemovePlaceListener(AnswerMakeActivity.this, position)).setNegativeButton(
                "Hủy bỏ", new AnswerMakeDismissListener(AnswerMakeActivity.this));
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    public void onPlaceSelected(Place place) {
        // Caps the attached places at four: once the list holds four, any new selection is refused
        // with a toast.
        if (places.size() != 4) {
            // Drops every entry with the same place id before appending, so re-picking a place
            // moves it to the end instead of listing it twice, e.g. [A, B, C] plus B gives [A, C,
            // B].
            Iterator<Place> it = places.iterator();
            while (it.hasNext()) {
                Place placeExist = it.next();
                if (placeExist.getPlaceId() == place.getPlaceId()) {
                    it.remove();
                }
            }
            places.add(place);
            placeAdapter.notifyDataSetChanged();
        } else {
            AppUtils.showToast(getApplicationContext(),
                    getApplicationContext().getString(R.string.tag_place_con));
        }
    }

    public void shareToFacebook(String content) {
        // Publishing happens only when the share helper exists and the session has a non-empty
        // uid; otherwise the call does nothing.
        if (shareHelper != null) {
            FacebookEntity facebookEntity = new FacebookEntity(content, "DiDo", "Example Studio",
                    "DiDo l\u00e0 m\u1ed9t \u1ee9ng d\u1ee5ng kh\u00f4ng ch\u1ec9 \u0111\u01a1n thu\u00e2\u0300n l\u00e0 t\u00ecm ki\u1ebfm \u0111\u1ecba \u0111i\u1ec3m th\u00f4ng th\u01b0\u1eddng. \u1ee8ng d\u1ee5ng k\u1ebft h\u1ee3p m\u1ed9t c\u00e1ch h\u1ee3p l\u00fd gi\u1eefa kho gi\u1eef li\u1ec7u \u0111\u1ecba \u0111i\u1ec3m tr\u00ean to\u00e0n qu\u1ed1c v\u1edbi t\u1ea5t c\u1ea3 nh\u1eefng c\u00e2u h\u1ecfi c\u1ee7a ng\u01b0\u1eddi d\u00f9ng v\u1ec1 \u0111\u1ecba \u0111i\u1ec3m \u0103n u\u1ed1ng, du l\u1ecbch, ngh\u1ec9 ng\u01a1i \u2026",
                    "https://play.google.com/store/apps/details?id=garnofen.com.dido",
                    "https://static.example/didoicon.png", null);
            if (!TextUtils.isEmpty(session.getUid())) {
                shareHelper.openPublishSession(AnswerMakeActivity.this, facebookEntity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Every path through this case ends in break, so it never falls through into the cancel
        // case.
        case R.id.btnSubmitAnswer: {
            // required fields must not be empty
            // get input data
            final String contentAnswer = contentEdit.getText().toString();
            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                if (AppUtils.isNotEmpty(contentAnswer)) {
                    // Needs more than 25 characters: a 25-character text is rejected with a toast,
                    // a 26-character one is sent.
                    if (contentAnswer.length() > 25) {
                        if (question.isMultiple()) {
                            // Multiple-choice answers carry the voted place ids gathered in
                            // initViews, not the places in the list.
                            submitAnswer(new Answer(contentAnswer, choicedPlaceIds), userName, questionId,
                                    userId);
                        } else {
                            // A fresh list on each tap keeps ids from an earlier attempt from
                            // piling up.
                            placeIds = new ArrayList<Long>();
                            for (Place place : places) {
                                placeIds.add(place.getPlaceId());
                            }
                            submitAnswer(new Answer(contentAnswer, placeIds), userName, questionId, userId);
                        }
                        break;
                    } else {
                        AppUtils.showToast(getApplicationContext(), getApplicationContext()
                                .getString(R.string.content_answer_not_valid));
                        break;
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(),
                            getApplicationContext().getString(R.string.fill_info));
                    break;
                }
            } else {
                AppUtils.showToast(getApplicationContext(),
                        getApplicationContext().getString(R.string.check_connect));
                break;
            }
        }
        case R.id.btnCancelAnswer:
            finish();
            break;
        case R.id.btnAddPlace: {
            // The dialog reports the chosen place back through onPlaceSelected on this activity.
            PlaceTagDialogFragment dialog = new PlaceTagDialogFragment();
            dialog.setCityCallback(AnswerMakeActivity.this);
            dialog.show(getSupportFragmentManager(), null);
            break;
        }
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer_make_new);
        // initViews looks views up by id, so the content view must be set first.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the foreground, so this listener replaces the
        // long-click listener installed in initViews.
        listView.setOnItemLongClickListener(new AnswerMakeSafeLongClickListener(AnswerMakeActivity.this));
    }
}
