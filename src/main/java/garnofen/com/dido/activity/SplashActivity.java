/*
 * Runs the app's entry screen: on each resume with a network connection it starts GCM registration
 * and a sync service, and it lets the user sign in, sign up, use Facebook or skip to the home
 * screen. onCreate binds every view once. The show and back methods then move between the sign-in,
 * sign-up and information panels by toggling visibility and attaching slide animations. All clicks
 * go to onClick, which validates form input and hands a User to one of several task classes
 * through small wrapper methods. When the sync receiver gets result code 1, SplashResultReceiver
 * calls back into startRegistration, reading the stored auth token and user id from userSession.
 */
package garnofen.com.dido.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.facebook.Session;
import com.google.android.gcm.GCMRegistrar;

import garnofen.com.dido.R;
import garnofen.com.dido.async.SyncService;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.fragment.SendPasswordDialogFragment;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookHelper;

public class SplashActivity extends SherlockFragmentActivity implements View.OnClickListener {

    ProgressDialog progressDialog;
    private ImageView logoImage, logoImage1;
    private ImageView dividerImage;
    private LinearLayout signInLayout, signUpLayout, informationLayout, option1Layout, option2Layout;
    private TextView signInText, signUpText, forgotPassText, nextText, signInInfoText, signUpInfoText;
    private ScrollView signInScroll, signUpScroll;
    private ImageView facebookImage;
    private FacebookHelper facebookHelper;
    private EditText signUpEmailEdit, signUpPasswordConfirmEdit;
    EditText signUpPasswordEdit;
    private Button signUpButton, signInInfoButton, signUpInfoButton, signUpConfirmButton, signInConfirmButton;
    private SplashResultReceiver resultReceiver;
    private ProgressBar loadingProgress;
    EditText signInEmailEdit, signInPasswordEdit;
    /**
     * Shared User that the two info-mode submit paths fill in place before passing it on. The
     * plain sign-in and sign-up paths build a fresh User on each click instead, so values set here
     * persist across clicks for the life of the activity.
     */
    User user = new User();
    /**
     * Holds the GCM id read by registerGcm; it stays empty when the device lacks GCM support or no
     * id has been stored yet.
     */
    private String registrationId = "";
    private Button signInButton;
    /**
     * Package-private so SplashResultReceiver can read the stored auth token and user id through
     * it; onClick also records the skip flag here.
     */
    AppPreferences userSession;
    /**
     * Info-mode sign-in path: each call builds a new EmailLoginTask3 around this activity and the
     * shared user, then executes it.
     */
    private void sendSignInInfo(User info) {
        new EmailLoginTask3(SplashActivity.this, info)
                .execute();

    }
    /**
     * Called by SplashResultReceiver with the stored auth token passed as userName, so
     * AutoLoginTask runs only after the sync receiver sees result code 1.
     */
    final void startRegistration(String userName,long userId){
        new AutoLoginTask(SplashActivity.this,userName,userId)
                .execute();
    }
    /**
     * Plain sign-in path from btnSignIn; the User carries only the email and password that onClick
     * has already validated.
     */
    final void signIn(User info){
        new SilentLoginTask(SplashActivity.this, info)
                .execute();
    }

    /**
     * Starts a ProfileLoginTask for the given user; it passes this, which is the same instance the
     * other wrappers pass as SplashActivity.this.
     */
    final void fetchUser(User user){
        new ProfileLoginTask(this,user)
            .execute();
    }

    /**
     * Plain sign-up path; the User carries the email, the password and the confirmation, which
     * onClick has already checked to be equal.
     */
    private void signUp(User info) {
        new RegisterTask4(SplashActivity.this, info)
                .execute();

    }

    /**
     * Info-mode sign-up path, fed the shared user field after onClick copies the three sign-up
     * inputs into it.
     */
    private void sendSignUpInfo(User info) {
        new RegisterLoginTask(SplashActivity.this, info)
                .execute();

    }

    /**
     * GCMRegistrar.checkDevice throws when the device lacks GCM support; the app then goes on
     * without push. checkManifest throws when the manifest lacks it. With no stored id, register
     * only requests one, so registrationId stays empty here. A stored id that is not yet on the
     * server goes to GcmRegisterTask.
     */
    private void registerGcm() {
        try {
            GCMRegistrar.checkDevice(this);
        } catch (UnsupportedOperationException e) {
            return;
        }
        GCMRegistrar.checkManifest(this);
        registrationId = GCMRegistrar.getRegistrationId(this);

        if (TextUtils.isEmpty(registrationId)) {
            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
        } else {
            if (GCMRegistrar.isRegisteredOnServer(this)) {
                registrationId = GCMRegistrar.getRegistrationId(this);
            } else {
                new GcmRegisterTask(this).execute(null, null, null);
            }
        }
    }

    /**
     * Binds the sign-in panel and routes its clicks to onClick. It must run before any show
     * method, because those dereference these fields without null checks.
     */
    public void findSignInViews() {
        signInLayout = (LinearLayout) findViewById(R.id.lnSignIn);

        option1Layout = (LinearLayout) findViewById(R.id.lnOption1);
        option2Layout = (LinearLayout) findViewById(R.id.lnOption2);
        signInScroll = (ScrollView) findViewById(R.id.svChildSignIn);
        facebookImage = (ImageView) findViewById(R.id.imgFacebook);
        nextText = (TextView) findViewById(R.id.tvNext);
        signUpText = (TextView) findViewById(R.id.tvSignUp);
        signUpInfoText = (TextView) findViewById(R.id.tvSignUpInfo);
        forgotPassText = (TextView) findViewById(R.id.tvForgotPass);
        signInEmailEdit = (EditText) findViewById(R.id.edtEmailSignIn);
        signInPasswordEdit = (EditText) findViewById(R.id.edtPassSignIn);
        signInButton = (Button) findViewById(R.id.btnSignIn);
        signInInfoButton = (Button) findViewById(R.id.btnSignInInfo);
        signUpInfoText.setOnClickListener(this);
        signInInfoButton.setOnClickListener(this);
        facebookImage.setOnClickListener(this);
        signUpText.setOnClickListener(this);
        forgotPassText.setOnClickListener(this);

        signInButton.setOnClickListener(this);
        nextText.setOnClickListener(this);
        // Key events on the password field go to LoginKeyListener, which is given this activity.
        signInPasswordEdit.setOnKeyListener(new LoginKeyListener(this));
    }

    /**
     * Binds the sign-up panel; its email and password fields feed both the btnSignUp and
     * btnSignUpInfo paths in onClick.
     */
    public void findSignUpViews() {
        signUpLayout = (LinearLayout) findViewById(R.id.lnSignUp);
        signUpScroll = (ScrollView) findViewById(R.id.svChildSignUp);
        signInText = (TextView) findViewById(R.id.tvSignIn);
        signInInfoText = (TextView) findViewById(R.id.tvSignInInfo);
        signUpButton = (Button) findViewById(R.id.btnSignUp);
        signInInfoText.setOnClickListener(this);
        signInText.setOnClickListener(this);
        signUpButton.setOnClickListener(this);

        signUpEmailEdit = (EditText) findViewById(R.id.edtEmailSignUp);
        signUpPasswordConfirmEdit = (EditText) findViewById(R.id.edtPassSignUpConfirm);
        signUpPasswordEdit = (EditText) findViewById(R.id.edtPassSignUp);
        signUpInfoButton = (Button) findViewById(R.id.btnSignUpInfo);
        signUpInfoButton.setOnClickListener(this);
    }

    /**
     * Binds the information panel, whose two confirm buttons lead into the info-mode sign-in and
     * sign-up panels.
     */
    public void findInformationViews() {
        informationLayout = (LinearLayout) findViewById(R.id.lnInformation);
        signInConfirmButton=(Button)findViewById(R.id.btnSignInConfirm);
        signUpConfirmButton=(Button)findViewById(R.id.btnSignUpConfirm);
        signInConfirmButton.setOnClickListener(this);
        signUpConfirmButton.setOnClickListener(this);
    }
    /**
     * Swaps the loading state (first logo and progress bar) for the second logo and the sign-in
     * panel, each with its own slide animation, and hides the divider.
     */
    public void showSignInLayout(){
        logoImage.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        Animation animation3=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_2);
        logoImage1.setVisibility(View.VISIBLE);
        logoImage1.setAnimation(animation3);
        signInLayout.setVisibility(View.VISIBLE);
        signInLayout.setAnimation(animation);
        dividerImage.setVisibility(View.GONE);
    }
    /**
     * Moves from the plain sign-in panel to sign-up. The outgoing panel gets move_down and the
     * incoming one slide_up_2, and the two scroll views are toggled along with their panels.
     */
    public void showSignUpLayout(){
        Animation animation2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_down);
        signInLayout.setAnimation(animation2);
        signInLayout.setVisibility(View.GONE);
        Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_2);
        signUpScroll.setVisibility(View.VISIBLE);
        signUpLayout.setVisibility(View.VISIBLE);
        signUpLayout.setAnimation(animation);
        signInScroll.setVisibility(View.GONE);
    }
    /**
     * Reverse of showSignUpLayout, reached from tvSignIn: sign-up slides out, and the sign-in
     * panel and its scroll view come back.
     */
    public void backToSignIn(){
        Animation animation2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_down);
        signUpLayout.setAnimation(animation2);
        signUpLayout.setVisibility(View.GONE);
        Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_2);
        signInScroll.setVisibility(View.VISIBLE);
        signInLayout.setVisibility(View.VISIBLE);
        signInLayout.setAnimation(animation);
        signUpScroll.setVisibility(View.GONE);
    }
    /**
     * Replaces the sign-in panel with the information panel, hiding signInScroll as well.
     */
    public void showInformationLayout(){
        Animation animation2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_down);
        signInLayout.setAnimation(animation2);
        signInLayout.setVisibility(View.GONE);
        Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_2);
        informationLayout.setVisibility(View.VISIBLE);
        informationLayout.setAnimation(animation);
        signInScroll.setVisibility(View.GONE);
    }
    /**
     * Reached from btnSignInConfirm. It hides the information panel and both confirm buttons, then
     * reshows sign-in in info mode: option rows and btnSignIn hidden, btnSignInInfo and
     * tvSignUpInfo shown, and tvNext relabelled with the skip string.
     */
    public void showSignInOptions(){
        Animation animation2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_down);
        informationLayout.setAnimation(animation2);
        signUpConfirmButton.setVisibility(View.GONE);
        signInConfirmButton.setVisibility(View.GONE);
        informationLayout.setVisibility(View.GONE);
        Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_2);
        option1Layout.setVisibility(View.GONE);
        option2Layout.setVisibility(View.GONE);
        signUpInfoText.setVisibility(View.VISIBLE);
        signInInfoButton.setVisibility(View.VISIBLE);
        signInButton.setVisibility(View.GONE);
        signInScroll.setVisibility(View.VISIBLE);
        signInLayout.setVisibility(View.VISIBLE);
        signInLayout.setAnimation(animation);
        signUpScroll.setVisibility(View.GONE);
        nextText.setText(getApplicationContext().getString(R.string.skip));
    }
    /**
     * Same info-mode sign-in panel as showSignInOptions, but entered from the sign-up panel
     * through tvSignInInfo, so it hides signUpLayout instead of the information panel.
     */
    public void showSignInInfo(){
        Animation animation2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_down);
        signUpLayout.setAnimation(animation2);
        signUpLayout.setVisibility(View.GONE);
        Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_2);
        option1Layout.setVisibility(View.GONE);
        option2Layout.setVisibility(View.GONE);
        signUpInfoText.setVisibility(View.VISIBLE);
        signInInfoButton.setVisibility(View.VISIBLE);
        signInButton.setVisibility(View.GONE);

        signInScroll.setVisibility(View.VISIBLE);
        signInLayout.setVisibility(View.VISIBLE);
        signInLayout.setAnimation(animation);
        signUpScroll.setVisibility(View.GONE);
        nextText.setText(getApplicationContext().getString(R.string.skip));
    }
    /**
     * Reached from btnSignUpConfirm. It hides the information panel and its confirm buttons, then
     * shows sign-up in info mode, with btnSignUp and tvSignIn hidden and btnSignUpInfo and
     * tvSignInInfo shown.
     */
    public void showSignUpInfo(){
        Animation animation2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_down);
        informationLayout.setAnimation(animation2);
        signInConfirmButton.setVisibility(View.GONE);
        signUpConfirmButton.setVisibility(View.GONE);
        informationLayout.setVisibility(View.GONE);
        Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_2);
        signUpButton.setVisibility(View.GONE);
        signInText.setVisibility(View.GONE);
        signUpScroll.setVisibility(View.VISIBLE);
        signUpInfoButton.setVisibility(View.VISIBLE);
        signInInfoText.setVisibility(View.VISIBLE);
        signUpLayout.setVisibility(View.VISIBLE);
        signUpLayout.setAnimation(animation);
        signInScroll.setVisibility(View.GONE);
    }
    /**
     * Same info-mode sign-up panel as showSignUpInfo, entered from the sign-in panel through
     * tvSignUpInfo.
     */
    public void showSignUpOptions(){
        Animation animation2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_down);
        signInLayout.setAnimation(animation2);
        signInLayout.setVisibility(View.GONE);
        Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_2);
        signUpButton.setVisibility(View.GONE);
        signInText.setVisibility(View.GONE);
        signUpScroll.setVisibility(View.VISIBLE);
        signUpInfoButton.setVisibility(View.VISIBLE);
        signInInfoText.setVisibility(View.VISIBLE);
        signUpLayout.setVisibility(View.VISIBLE);
        signUpLayout.setAnimation(animation);
        signInScroll.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login started from imgFacebook returns here, and forwarding the result to
        // the active session lets the SDK complete it. With no active session, the result only
        // reaches the superclass.
        Session session = Session.getActiveSession();

        if (session != null) {
            session.onActivityResult(this, requestCode,
                    resultCode, data);
        }

    }


    /**
     * Dispatches on view id and ignores ids without a case. The sign-in and sign-up cases share
     * the email and password locals, which is why later cases assign them without declaring them.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvForgotPass:
                // Shown with a null tag, so each click adds another dialog fragment.
                SendPasswordDialogFragment sendPasswordDialog = new SendPasswordDialogFragment();
                sendPasswordDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dido_Dialog);
                sendPasswordDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.tvSignUp:
                showSignUpLayout();
                break;
            case R.id.btnSignIn:
                // Checks run in this order: network, both fields non-empty, password at least 8
                // characters, then email format. Only the first failure shows a toast; for
                // example, a 7-character password with a malformed email shows only the length
                // message.
                String email = signInEmailEdit.getText().toString();
                String password = signInPasswordEdit.getText().toString();
                if (AppUtils.isNetworkAvailable(this)) {
                    if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                        if (password.length() < 8) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
                        } else if (!AppUtils.isValidEmail(email)) {

                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
                        } else {
                            signIn(new User(email, password));
                        }
                    } else {
                        AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
                }
                break;
            case R.id.imgFacebook:
                // The FacebookSessionCallback is attached after login is started; the login's
                // activity result arrives through onActivityResult.
                facebookHelper.login(this);
                facebookHelper.setListener(new FacebookSessionCallback(this));
                break;
            case R.id.btnSignUp:
                // Sign-up adds a match test before the length test. For example, "password1"
                // against "password2" shows the mismatch toast even when the email is also
                // invalid.
                email = signUpEmailEdit.getText().toString();
                password = signUpPasswordEdit.getText().toString();
                String retypePassword = signUpPasswordConfirmEdit.getText().toString();
                if (AppUtils.isNetworkAvailable(this)) {
                    if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(retypePassword)) {
                        if (!password.equals(retypePassword)) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.match_pass));
                        } else if (password.length() < 8) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
                        } else if (!AppUtils.isValidEmail(email)) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
                        } else {
                            signUp(new User(email, password, retypePassword));
                        }
                    } else {
                        AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
                }
                break;
            case R.id.tvSignIn:
                backToSignIn();
                break;
            case R.id.btnSignInConfirm:
                showSignInOptions();
                break;
            case R.id.btnSignUpConfirm:
                showSignUpInfo();
                break;
            case R.id.tvSignUpInfo:
                showSignUpOptions();
                break;
            case R.id.btnSignInInfo:
                // Same checks as btnSignIn, but the values are written into the shared user field
                // and go through sendSignInInfo instead of signIn.
                email = signInEmailEdit.getText().toString();
                password = signInPasswordEdit.getText().toString();
                if (AppUtils.isNetworkAvailable(this)) {
                    if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                        if (password.length() < 8) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
                        } else if (!AppUtils.isValidEmail(email)) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
                        } else {
                            user.setEmail(email);
                            user.setPassword(password);
                            sendSignInInfo(user);
                        }
                    } else {
                        AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
                }
                break;
            case R.id.btnSignUpInfo:
                // Same checks as btnSignUp; the shared user also receives the confirmation before
                // sendSignUpInfo.
                email = signUpEmailEdit.getText().toString();
                password = signUpPasswordEdit.getText().toString();
                retypePassword = signUpPasswordConfirmEdit.getText().toString();
                if (AppUtils.isNetworkAvailable(this)) {
                    if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(retypePassword)) {
                        if (!password.equals(retypePassword)) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.match_pass));
                        } else if (password.length() < 8) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
                        } else if (!AppUtils.isValidEmail(email)) {
                            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
                        } else {
                            user.setEmail(email);
                            user.setPassword(password);
                            user.setPasswordConfirm(retypePassword);
                            sendSignUpInfo(user);
                        }
                    } else {
                        AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
                    }
                } else {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
                }
                break;
            case R.id.tvSignInInfo:
                showSignInInfo();
                break;
            case R.id.tvNext:
                // CLEAR_TOP removes activities above an existing HomeActivity in the task; the
                // skip flag is stored once the start call returns.
                intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                AppUtils.startActivitySlide(this, intent, true);
                userSession.setSkip(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        // These four views are used only by showSignInLayout. The three find methods below bind
        // every panel, so the show methods and onClick can treat those fields as set.
        logoImage=(ImageView)findViewById(R.id.imgLogo);
        logoImage1=(ImageView)findViewById(R.id.imgLogo1);
        dividerImage=(ImageView)findViewById(R.id.imgDivider);
        loadingProgress=(ProgressBar)findViewById(R.id.loading_progress);
        progressDialog=new ProgressDialog(this);
        facebookHelper = new FacebookHelper();
        userSession = new AppPreferences(this);
        findSignInViews();
        findSignUpViews();
        findInformationViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the GCM checks repeat, and a new receiver and a new sync request
        // go out every time the screen returns with a network.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            registerGcm();
            // call sync service
            Intent serviceIntent = new Intent(this, SyncService.class);
            serviceIntent.putExtra("time_delay", 0);
            // The receiver gets a null Handler, so its onReceiveResult runs on whatever thread
            // sends the result; result code 1 leads to startRegistration.
            resultReceiver = new SplashResultReceiver(this,null);
            serviceIntent.putExtra("receiver", resultReceiver);
            startService(serviceIntent);

        } else {

            // With no network, neither GCM registration nor sync runs; the user only sees a toast.
            AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
        }
    }

}
