/*
 * Lets the user write or edit a review of a place: four seek bars give the product, price, service
 * and space points, a text box holds the content, and a grid lists up to five picked image paths.
 * onCreate reads the place and an optional earlier review from the launching intent, binds the
 * views and, for an already reviewed place, prefills them from that review. Picked images arrive
 * through onActivityResult and are appended to imagePaths, the list the grid adapter shows. Submit
 * builds a Review from the current inputs and hands it to SubmitReviewTask, which is also given
 * this activity.
 */
package garnofen.com.dido.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.ImagePathAdapter;
import garnofen.com.dido.caching.ImagePickerActivity;
import garnofen.com.dido.entities.FacebookEntity;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Review;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookHelper;

import java.util.ArrayList;

public class PlaceReviewActivity extends Activity implements
        View.OnClickListener {
    private Button submitButton;
    private Button cancelButton;
    private Button cameraButton;

    private GridView imageGrid;
    private SeekBar productSeekBar;
    private SeekBar priceSeekBar;
    private SeekBar serviceSeekBar;
    private SeekBar spaceSeekBar;
    private EditText contentEdit;
    /**
     * imageAdapter is built over this list, so each add is followed by notifyDataSetChanged for
     * the grid to show it; its size also limits picking to five images.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    ImagePathAdapter imageAdapter;
    long placeId;
    long reviewId;
    /**
     * Holds the auth token from AppPreferences, not a number; the numeric user id is kept in
     * userIdNumber.
     */
    String userId;
    AppPreferences session;
    long userIdNumber;

    /**
     * Set from the intent extra read in onCreate; when true, onCreate reads review and copies its
     * four points and its content into the inputs.
     */
    boolean isReviewedPlace;
    Place place;
    private Review review;

    ProgressDialog progressDialog;
    TextView productPointText, pricePointText, servicePointText, spacePointText;

    private FacebookHelper facebookHelper;
    /**
     * Each of the four bind methods gives its seek bar a separate listener class, each built with
     * this activity.
     */
    private void bindProductSeekBar() {
        productSeekBar.setOnSeekBarChangeListener(new ReviewSeekBarOneListener(this));
    }
    private void bindPriceSeekBar() {
        priceSeekBar.setOnSeekBarChangeListener(new ReviewSeekBarTwoListener(this));

    }
    private void bindServiceSeekBar() {
        serviceSeekBar.setOnSeekBarChangeListener(new ReviewSeekBarThreeListener(this));

    }
    private void bindSpaceSeekBar() {
        spaceSeekBar.setOnSeekBarChangeListener(new ReviewSeekBarFourListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facebookHelper = new FacebookHelper();
        setContentView(R.layout.reviewplace_view);
        progressDialog = new ProgressDialog(this);
        session = new AppPreferences(getApplicationContext());
        userId = session.getAuthToken();
        userIdNumber = session.getUserId();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("placeId")) {
                // Stays 0 when the extra is absent.
                placeId = intent.getLongExtra("placeId", 0);
            }
            if (intent.hasExtra("place")) {
                place = (Place)intent.getSerializableExtra("place");

            }
            if (intent.hasExtra("isReviewdPlace")) {
                isReviewedPlace = intent.getBooleanExtra("isReviewdPlace", false);

            }
            // reviewId is taken only when this extra holds a non-null Review; otherwise it stays
            // 0.
            if (intent.hasExtra("reviewobject")) {
                review = (Review) intent.getSerializableExtra("reviewobject");
                if (review != null) {
                    reviewId = review.getReviewId();
                }
            }
        }

        imageGrid = (GridView)findViewById(R.id.gv_image_reviewplace_view);
        imageAdapter = new ImagePathAdapter(getApplicationContext(), imagePaths);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new ReviewItemRemoveListener(this));
        submitButton = (Button) findViewById(R.id.reviewPlaceSubmitBtn);
        cancelButton = (Button) findViewById(R.id.reviewPlaceCancelBtn);
        cameraButton = (Button) findViewById(R.id.btn_camera_reviewplace_view);

        productSeekBar = (SeekBar) findViewById(R.id.reviewPlaceProductSeekbar);
        priceSeekBar = (SeekBar) findViewById(R.id.reviewPlacePriceSeekbar);
        serviceSeekBar = (SeekBar) findViewById(R.id.reviewPlaceServiceSeekbar);
        spaceSeekBar = (SeekBar) findViewById(R.id.reviewPlaceSpaceSeekbar);
        contentEdit = (EditText) findViewById(R.id.reviewPlaceContentEditText);

        productPointText = (TextView) findViewById(R.id.reviewPlaceProductPointTv);
        pricePointText = (TextView) findViewById(R.id.reviewPlacePricePointTv);
        servicePointText = (TextView) findViewById(R.id.reviewPlaceServicePointTv);
        spacePointText = (TextView) findViewById(R.id.reviewPlaceSpacePointTv);

        // The listeners are bound before the prefill below, so the setProgress calls there reach
        // them as well.
        bindProductSeekBar();
        bindPriceSeekBar();
        bindServiceSeekBar();
        bindSpaceSeekBar();

        if (isReviewedPlace) {
            productSeekBar.setProgress(review.getProductPoint());
            priceSeekBar.setProgress(review.getPricePoint());
            serviceSeekBar.setProgress(review.getServicePoint());
            spaceSeekBar.setProgress(review.getSpacePoint());
            contentEdit.setText(review.getContent());
        }
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
    }

    /**
     * Shows a positive, a neutral and a negative button; the first two go to listener classes
     * built with this activity, and the negative one has a null listener, so it only dismisses the
     * dialog.
     */
    private void showImagePickerDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("Chọn ảnh");
        adb.setMessage(getApplicationContext().getString(R.string.choose_image_message));
        adb.setPositiveButton("Camera", new ImagePickerDialogListener(this));
        adb.setNeutralButton("Thư viện", new ImagePickerOtherDialogListener(this));
        adb.setNegativeButton("Hủy bỏ", null);
        adb.create().show();
    }

    /**
     * Builds a share entity whose first field is the given comment and whose other fields are
     * fixed app texts and an icon link. A publish session is opened only when a non-empty uid is
     * stored; with no helper or no uid, nothing happens.
     */
    public void shareToFacebook(String comment) {
        if (facebookHelper != null) {
            String image = "https://files.example/didoicon.png";
            FacebookEntity entity = new FacebookEntity(comment,
                    "DiDo",
                    "Appworks",
                    "DiDo l\u00e0 m\u1ed9t \u1ee9ng d\u1ee5ng kh\u00f4ng ch\u1ec9 \u0111\u01a1n thu\u00e2\u0300n l\u00e0 t\u00ecm ki\u1ebfm \u0111\u1ecba \u0111i\u1ec3m th\u00f4ng th\u01b0\u1eddng. \u1ee8ng d\u1ee5ng k\u1ebft h\u1ee3p m\u1ed9t c\u00e1ch h\u1ee3p l\u00fd gi\u1eefa kho gi\u1eef li\u1ec7u \u0111\u1ecba \u0111i\u1ec3m tr\u00ean to\u00e0n qu\u1ed1c v\u1edbi t\u1ea5t c\u1ea3 nh\u1eefng c\u00e2u h\u1ecfi c\u1ee7a ng\u01b0\u1eddi d\u00f9ng v\u1ec1 \u0111\u1ecba \u0111i\u1ec3m \u0103n u\u1ed1ng, du l\u1ecbch, ngh\u1ec9 ng\u01a1i \u2026",
                    "https://play.google.com/store/apps/details?id=com.example.app",
                    image, null);
            if (!TextUtils.isEmpty(session.getUid())) {
                facebookHelper.openPublishSession(this, entity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // results of the camera or gallery image picker
        if (requestCode == 1101 || requestCode == 1100) {
            // A cancelled pick or a null result intent adds nothing; otherwise one path is read
            // from the intent and appended, so each successful pick grows the grid by one.
            if (resultCode == RESULT_OK) {
                if (imageReturnedIntent != null) {
                    ImagePickerActivity.ImageReceiver receiver = new ImagePickerActivity.ImageReceiver(imageReturnedIntent);
                    String path = receiver.getImagePath();
                    Log.i("ImagePath", path);
                    imagePaths.add(path);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reviewPlaceSubmitBtn:
                String c = contentEdit.getText().toString();
                // Content shorter than 50 characters only shows a toast and sends nothing: 49
                // characters are rejected and 50 pass.
                if (c.length() < 50) {
                    AppUtils.showToast(getApplicationContext(), "Nội dung đánh giá phải từ 50 ký tự trở lên.");
                }
                else {
                    // The new Review carries only the text and the four points, each being the
                    // seek bar's current progress as an int. placeId, reviewId and imagePaths are
                    // not set on it here; the task is given this activity alongside it.
                    Review p = new Review();
                    p.setContent(c);
                    p.setProductPoint(Integer.parseInt(String.valueOf(productSeekBar.getProgress())));
                    p.setPricePoint(Integer.parseInt(String.valueOf(priceSeekBar.getProgress())));
                    p.setServicePoint(Integer.parseInt(String.valueOf(serviceSeekBar.getProgress())));
                    p.setSpacePoint(Integer.parseInt(String.valueOf(spaceSeekBar.getProgress())));

                    new SubmitReviewTask(this).execute(p);
                }
                break;
            case R.id.reviewPlaceCancelBtn:
                finish();
                break;
            case R.id.btn_camera_reviewplace_view:
                // Picking is allowed while fewer than five paths are stored: with four paths the
                // dialog opens, and with five only a toast is shown.
                if (imagePaths.size() < 5) {
                    showImagePickerDialog();
                }
                else {
                    AppUtils.showToast(getApplicationContext(), "Tối đa 5 ảnh.");
                }
                break;
            default:
                break;
        }
    }
}
