/*
 * Serves as the user's dashboard. It shows the avatar, name, gender and birth date stored in
 * AppPreferences, runs DashboardTask, and opens the screens for profile, activities, questions,
 * answers, liked places, check-ins and reviews. Tapping the avatar offers Camera and gallery
 * picks. The result arrives in onActivityResult, which stores the picked path in avatarPath before
 * starting UploadAvatarTask. onResume reruns DashboardTask and refreshUserInfo, so edits made in
 * child screens appear when the user comes back.
 */
package garnofen.com.dido.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import garnofen.com.dido.R;
import garnofen.com.dido.caching.ImagePickerActivity.ImageReceiver;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.Logger;

public class UserSettingsActivity extends SherlockFragmentActivity implements View.OnClickListener {

    AppPreferences userUtils;
    ProgressDialog progressDialog;

    private LinearLayout profileLayout;
    private LinearLayout activityLayout;
    private LinearLayout questionLayout;
    private LinearLayout answerLayout;
    private LinearLayout placeReviewLayout;
    private LinearLayout placeLikedLayout;
    private LinearLayout placeCheckInLayout;
    private LinearLayout albumLayout;
    ImageView avatarImage;
    private TextView userNameText;
    private TextView dobText;
    private TextView genderText;
    TextView placeLikeText;
    TextView placeCheckInText;
    TextView placeReviewText;
    TextView questionText;
    TextView answerText;
    TextView activityText;
    TextView albumText;
    TextView pointText;
    /**
     * Holds the picked image path. It is emptied when the chooser opens and when a result is
     * rejected, and set only from an accepted result just before an upload starts.
     */
    String avatarPath = "";

    private void showAvatarChooser() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Chọn ảnh");
        alertDialogBuilder.setMessage(getApplicationContext().getString(R.string.choose_image_message));
        alertDialogBuilder.setPositiveButton("Camera", new CameraPickListener(this));
        alertDialogBuilder.setNeutralButton("Thư viện", new GalleryPickListener(this));
        // A null listener on the negative button just dismisses the dialog.
        alertDialogBuilder.setNegativeButton("Hủy bỏ", null);
        alertDialogBuilder.create().show();
        // The dialog does not block, so this reset runs as soon as the chooser appears, clearing
        // any earlier path before a new result comes in.
        avatarPath = "";
    }

    public void initViews() {
        progressDialog = new ProgressDialog(UserSettingsActivity.this);
        userUtils = new AppPreferences(getApplicationContext());

        profileLayout = (LinearLayout) findViewById(R.id.lnProfile);
        activityLayout = (LinearLayout) findViewById(R.id.lnActivity);
        questionLayout = (LinearLayout) findViewById(R.id.lnQuestion);
        answerLayout = (LinearLayout) findViewById(R.id.lnAnswer);
        placeReviewLayout = (LinearLayout) findViewById(R.id.lnPlaceReview);
        placeLikedLayout = (LinearLayout) findViewById(R.id.lnPlaceLiked);
        placeCheckInLayout = (LinearLayout) findViewById(R.id.lnPlaceCheckIn);
        albumLayout = (LinearLayout) findViewById(R.id.lnAlbum);
        avatarImage = (ImageView) findViewById(R.id.imgAvatar);
        userNameText = (TextView) findViewById(R.id.tvUserName);
        dobText = (TextView) findViewById(R.id.tvUserDOB);
        genderText = (TextView) findViewById(R.id.tvUserGender);

        placeLikeText = (TextView) findViewById(R.id.tvPlaceLike);
        placeCheckInText = (TextView) findViewById(R.id.tvPlaceCheckIn);
        placeReviewText = (TextView) findViewById(R.id.tvPlaceReview);
        questionText = (TextView) findViewById(R.id.tvQuestion);
        answerText = (TextView) findViewById(R.id.tvAnswer);
        activityText = (TextView) findViewById(R.id.tvActivity);
        albumText = (TextView) findViewById(R.id.tvAlbum);
        pointText = (TextView) findViewById(R.id.tvPoint);

        // All views are looked up first so that DashboardTask and refreshUserInfo find their
        // targets.
        DashboardTask dashBoardTask = new DashboardTask(this);
        dashBoardTask.execute();

        refreshUserInfo();

        profileLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
        answerLayout.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        placeReviewLayout.setOnClickListener(this);
        placeLikedLayout.setOnClickListener(this);
        albumLayout.setOnClickListener(this);
        placeCheckInLayout.setOnClickListener(this);
    }

    public void refreshUserInfo() {
        // Everything is read from AppPreferences, not the network, so this shows whatever was last
        // stored there.
        AppUtils.loadSmallImage(avatarImage, this, userUtils.getAvatar());
        userNameText.setText(userUtils.getFirstName());
        genderText.setText(AppUtils.getGenderName(userUtils.getSex()));
        // The date is converted from yyyy-MM-dd to dd/MM/yyyy, so 2001-12-03 is shown as
        // 03/12/2001. An empty stored date leaves the previous text in place.
        if (!TextUtils.isEmpty(userUtils.getDob())) {
            String dateString = AppUtils.formatDate(AppUtils.parseDate(userUtils.getDob(), "yyyy-MM-dd"), "dd/MM/yyyy");
            dobText.setText(dateString);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1100 needs only RESULT_OK, while 1101 also needs non-null data. Both read
        // the path through ImageReceiver, log it and start a fresh upload task.
        if (requestCode == 1100 && resultCode == Activity.RESULT_OK) {
            ImageReceiver imageReceiver = new ImageReceiver(data);
            avatarPath = imageReceiver.getImagePath();
            Logger.log("avatarPath", "avatarPath = " + avatarPath);
            UploadAvatarTask uploadTask = new UploadAvatarTask(this);
            uploadTask.execute();
        } else if (requestCode == 1101 && resultCode == Activity.RESULT_OK && data != null) {
            ImageReceiver imageReceiver = new ImageReceiver(data);
            avatarPath = imageReceiver.getImagePath();
            Logger.log("avatarPath", "avatarPath = " + avatarPath);
            UploadAvatarTask uploadTask = new UploadAvatarTask(this);
            uploadTask.execute();
        } else avatarPath = "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgAvatar:
                showAvatarChooser();
                break;
            case R.id.lnProfile:
                startActivity(new Intent(UserSettingsActivity.this, UserProfileActivity.class));
                break;
            case R.id.lnActivity:
                Intent intent = new Intent(UserSettingsActivity.this, UserActivitiesActivity.class);
                // Only the activities screen gets the auth token and user id as extras; the other
                // screens start from plain intents.
                intent.putExtra("auth_token", userUtils.getAuthToken());
                intent.putExtra("user_id", userUtils.getUserId());
                startActivity(intent);
                break;

            case R.id.lnQuestion:
                startActivity(new Intent(UserSettingsActivity.this, UserQuestionActivity.class));
                break;

            case R.id.lnAnswer:
                startActivity(new Intent(UserSettingsActivity.this, UserQuestionAnsweredActivity.class));
                break;


            case R.id.lnPlaceLiked:
                startActivity(new Intent(UserSettingsActivity.this, UserPlaceLikedActivity.class));
                break;

            case R.id.lnPlaceCheckIn:
                startActivity(new Intent(UserSettingsActivity.this, UserPlaceCheckInActivity.class));
                break;


            case R.id.lnPlaceReview:
                startActivity(new Intent(UserSettingsActivity.this, UserPlaceReviewsActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_settings);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, including right after onCreate, so the
        // dashboard and user info reflect changes made elsewhere.
        DashboardTask dashBoardTask = new DashboardTask(this);
        dashBoardTask.execute();
        refreshUserInfo();
    }
}
