/*
 * Shows and edits the signed-in user's profile. initViews reads the stored user from
 * AppPreferences, and bindUser copies it into the form. onClick then routes taps: gender and
 * password open dialogs, and the birth date opens a date picker whose listener gets this activity.
 * The change button builds a User from the form plus the stored token and id, then sends it with
 * UpdateProfileTask. The chosen gender lives in the gender field, not in a view, from bindUser or
 * onGenderSelected until the save.
 */
package garnofen.com.dido.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.fragment.ChangePasswordDialogFragment;
import garnofen.com.dido.fragment.GenderDialogFragment;
import garnofen.com.dido.fragment.GenderSelectionListener;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;

public class UserProfileActivity extends SherlockFragmentActivity implements View.OnClickListener, GenderSelectionListener {

    AppPreferences userUtils;
    ProgressDialog progressDialog;

    EditText phoneField;
    private EditText lastNameField;
    private EditText firstNameField;
    private TextView emailText;
    TextView dobText;
    private TextView genderText;
    private Button changeButton;
    /**
     * Holds the gender code. It is set from the stored user in bindUser, replaced by
     * onGenderSelected, and sent on save. Its displayed name comes from AppUtils.getGenderName.
     */
    private int gender;
    private TextView resetPassText;

    public void initViews() {
        progressDialog = new ProgressDialog(UserProfileActivity.this);
        userUtils = new AppPreferences(getApplicationContext());
        emailText = (TextView) findViewById(R.id.tvEmail);
        firstNameField = (EditText) findViewById(R.id.edtFirstName);
        lastNameField = (EditText) findViewById(R.id.edtLastName);
        phoneField = (EditText) findViewById(R.id.edtPhone);
        genderText = (TextView) findViewById(R.id.tvGender);
        dobText = (TextView) findViewById(R.id.tvDOB);
        resetPassText = (TextView) findViewById(R.id.tvResetPass);
        changeButton = (Button) findViewById(R.id.btnChange);
        genderText.setOnClickListener(this);
        dobText.setOnClickListener(this);
        resetPassText.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        // bindUser has to run after every lookup above because it writes into those views.
        bindUser(userUtils.getUser());
    }

    @Override
    public void onGenderSelected(int gender) {
        genderText.setText(AppUtils.getGenderName(gender));
        this.gender = gender;
    }

    public void bindUser(User user) {
        emailText.setText(user.getEmail());
        // Null or empty values leave the field as laid out instead of writing an empty string into
        // it.
        if (!TextUtils.isEmpty(user.getFirstName())) {
            firstNameField.setText(user.getFirstName());
        }

        if (!TextUtils.isEmpty(user.getLastName())) {
            lastNameField.setText(user.getLastName());
        }
        if (!TextUtils.isEmpty(user.getPhone())) {
            phoneField.setText(user.getPhone());
        }

        this.gender = user.getGender();
        genderText.setText(AppUtils.getGenderName(gender));

        if (!TextUtils.isEmpty(user.getDob())) {
            // The stored date is read as yyyy-MM-dd and shown as dd/MM/yyyy, so 1990-05-21 is
            // displayed as 21/05/1990. That displayed text is what the change button later sends.
            String dateString = AppUtils.formatDate(AppUtils.parseDate(user.getDob(), "yyyy-MM-dd"), "dd/MM/yyyy");
            dobText.setText(dateString);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGender:
                GenderDialogFragment genderDialog = new GenderDialogFragment();
                genderDialog.show(getSupportFragmentManager(), null);
                // The chosen value comes back through onGenderSelected because this activity is
                // set as the dialog's listener.
                genderDialog.setListener(this);
                break;
            case R.id.tvResetPass:
                ChangePasswordDialogFragment changePwdDlg = new ChangePasswordDialogFragment();
                changePwdDlg.setStyle(0, R.style.Theme_Dido_Dialog);
                changePwdDlg.show(getSupportFragmentManager(), null);
                break;
            case R.id.tvDOB:
                AppUtils.showDatePicker(this, new BirthdayPickerListener(this));
                break;
            case R.id.btnChange:
                String firstName = firstNameField.getText().toString();
                String lastName = lastNameField.getText().toString();
                // First and last names are both required. If either is empty, a fill_info toast is
                // shown and nothing is sent. The phone and date are not checked.
                if (TextUtils.isEmpty(firstName) || TextUtils.isEmpty(lastName)) {
                    AppUtils.showToast(
                            getApplicationContext(),
                            getApplicationContext().getResources().getString(
                                    R.string.fill_info));
                    return;
                }

                // The date sent is whatever dobText shows: the dd/MM/yyyy form from bindUser or
                // the picker, or the layout's text if no date was ever set.
                User user = new User(firstName, lastName, gender, dobText.getText().toString(), phoneField.getText().toString(),
                        userUtils.getAuthToken(), userUtils.getUserId());
                updateProfile(user);
                break;
        }
    }

    private void updateProfile(User user) {
        // Each save builds a new task because an AsyncTask instance can be executed only once.
        UpdateProfileTask updateTask = new UpdateProfileTask(this, user);
        updateTask.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        initViews();
    }
}
