/*
 * Shows one question with its answers and lets the user act on it. It also hosts the app's two
 * sliding menus, with the sign-in and sign-up panels inside the left one. onCreate reads the
 * question id from the launching intent, builds the menus and panels in initViews and starts
 * QuestionLoadTask. showQuestion then binds the question, builds its popup menu and its like and
 * close controls, attaches a new AnswerAdapter over the shared answers list and starts
 * AnswerListLoadTask for page 1. onResume starts both loads again and refreshes the panels from
 * AppPreferences, which holds the auth token and user data that most branches read. Network work
 * is handed to task classes built with this activity, and the answer adapter calls back through
 * the AnswerActionListener methods at the end.
 */
package garnofen.com.dido.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cydero.helper.SherlockSlideBarBaseActivity;
import com.cydero.interfaces.IMenuItemClick;
import com.cydero.interfaces.ISearchTextChange;
import com.cydero.slidingmenu.lib.SlidingMenu;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.AnswerActionListener;
import garnofen.com.dido.adapter.AnswerAdapter;
import garnofen.com.dido.adapter.ChoiceAdapter;
import garnofen.com.dido.adapter.ExpandableMenuAdapter;
import garnofen.com.dido.adapter.MenuExpandableAdapter;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.entities.Choice;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.ItemDisplay;
import garnofen.com.dido.entities.ItemExpend;
import garnofen.com.dido.entities.Purpose;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.enums.ReportType;
import garnofen.com.dido.fragment.ReportDialogFragment;
import garnofen.com.dido.fragment.SendPasswordDialogFragment;
import garnofen.com.dido.fragment.SettingsDialogFragment;
import garnofen.com.dido.fragment.UserOtherProfileDialogFragment;
import garnofen.com.dido.listener.OnTabChangeListener;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookHelper;
import garnofen.com.dido.utility.Logger;
import garnofen.com.dido.utility.Transparent;

import java.util.ArrayList;

/**
 * One instance serves as the click listener for every panel control, the child and group listener
 * for both expandable menus, the base activity's menu-item callback and the answer adapter's
 * action listener. The two menu listeners tell the menus apart by the parent view id, so each menu
 * keeps its own position numbering.
 */
public class AnswerActivity extends SherlockSlideBarBaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, IMenuItemClick, AnswerActionListener, OnTabChangeListener {
    /**
     * questionId comes from the "question_id" intent extra and is 0 when the extra is missing.
     * currentUserId is taken from the stored user when the activity is created.
     */
    Long questionId, currentUserId;
    private TextView tvCategory, tvDate;
    TextView tvLike, tvClose;
    private ImageView imgAnswered, imgLike, imgComment;
    ProgressBar loading_progress1;
    /**
     * Rebuilt on every showQuestion call, so its items always match the latest ownership and login
     * state.
     */
    PopupMenu popupMenu;
    /**
     * Author of the question on screen. AppUtils.isCurrentUser compares it with the signed-in user
     * to pick the popup items and decide whether the close control is offered.
     */
    User userQuestion;
    
    int pageNumber = 1;
    /**
     * Paging footer, hidden until something makes it visible. It is attached to the answer list
     * before any adapter is set.
     */
    View footer;
    TextView tvLoadMore;
    int loadOffset = 0;

    /**
     * Source of the auth token, stored user, names, points, avatar and city id for every panel and
     * menu update here.
     */
    AppPreferences myPreferenceManager;

    // menu - left
    private ExpandableListView exp_left;
    private ExpandableListView exp_right;
    /**
     * Left menu adapter. Its groups are addressed by position 0 to 3 in onChildClick, onGroupClick
     * and onResume.
     */
    ExpandableMenuAdapter mMenuAdapter;
    /**
     * Right menu adapter. selectHomePage(-1) in onResume clears its highlight, and onGroupClick
     * highlights the tapped position.
     */
    MenuExpandableAdapter mMenuRightAdapter;
    
    private TextView tvUserName, tvUserPoints;
    /**
     * onClick and showUserInfo first hide these panels and then show one, so at most one of them
     * is normally visible at a time.
     */
    ScrollView svChildSignIn, svChildSignUp, svChildSignInInfo, svChildSignUpInfo;
    private LinearLayout lnUserDetails;
    LinearLayout lnInfo;
    TextView tvBack, tvCity;
    ProgressBar loading_progress;
    // signin
    private EditText edtEmailSignIn, edtEmailSignInInfo;
    EditText edtPassSignIn, edtPassSignInInfo;
    private ImageView imgAvatar;

    private FacebookHelper facebook;

    private EditText edtEmailSignUp, edtPassSignUp, edtEmailSignUpInfo, edtPassSignUpInfo;
    EditText edtPassSignUpConfirm, edtPassSignUpConfirmInfo;
    /**
     * Copied from preferences only in onCreate. showQuestion and the add-answer branch test this
     * copy, not a fresh read of the preferences.
     */
    String loginToken = "";
    
    /**
     * Shared by the "Info" sign-in and sign-up branches, which overwrite its email and password
     * fields before each submit.
     */
    User user = new User();

    private TextView tvQuestionTitle, tvQuestionContent, tvUserName1, tvLocation, tvNumberLike, tvNumberComment, tvCityDetail, tvType;
    private ImageView imgAvatarQuestion;
    
    //add answer
    ImageView imgAddAnswer;
    
    PullToRefreshListView pullToRefreshView;
    /**
     * lvAnswer is the inner list of pullToRefreshView, not a separate view. lvAnswerChoice shows
     * the options of multiple-choice questions.
     */
    private ListView lvAnswerChoice, lvAnswer;	
    AnswerAdapter answerAdapter;
    private ChoiceAdapter choiceAdapter;    
    private ArrayList<Choice> choices = new ArrayList<Choice>();
    int rdData;
    /**
     * The same list object is passed to every AnswerAdapter that showQuestion creates.
     */
    ArrayList<Answer> answers = new ArrayList<Answer>();
    ProgressDialog progressDialog;
    /**
     * Filled from the question in showQuestion. purposeColumns holds their descriptions for the
     * type label and is cleared before each refill.
     */
    private ArrayList<Purpose> purposes = new ArrayList<Purpose>();
    private ArrayList<String> purposeColumns = new ArrayList<String>();


    /**
     * Step order matters here: views must be found and initViews must run before QuestionLoadTask
     * starts, because showQuestion later writes into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The left menu layout goes behind the content. The right menu is added later, in
        // initSlidingMenu.
        setBehindContentView(R.layout.menu_left);
        setContentView(R.layout.question_detail);
        setActionBarTitle("Hỏi đáp");
        myPreferenceManager = new AppPreferences(this);
        pullToRefreshView = (PullToRefreshListView) findViewById(R.id.lvAnswer);
        lvAnswer = pullToRefreshView.getRefreshableView();
        // The footer is inflated without a parent and added before the list gets its adapter,
        // which older Android list views require for footer views.
        footer = ((LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.paging_list_footer, null, false);
        footer.setVisibility(View.GONE);
        lvAnswer.addFooterView(footer);
        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        
        // Both values are read once here. currentUserId is not refreshed after a later sign-in or
        // sign-out on this screen.
        loginToken = myPreferenceManager.getAuthToken();
        currentUserId = myPreferenceManager.getUser().getUserId();
        lvAnswerChoice = (ListView) findViewById(R.id.lvAnswerChoice);

        tvLike = (TextView) findViewById(R.id.tvLike);
        tvClose = (TextView) findViewById(R.id.tvCloseQuestion);
        loading_progress1 = (ProgressBar) findViewById(R.id.loading_progress1);
        Intent i = getIntent();
        // A missing extra yields question id 0, which is then passed to the load task unchanged.
        questionId = i.getLongExtra("question_id", 0);
        initViews();

        new QuestionLoadTask(this).execute();
       
        imgAddAnswer = (ImageView) findViewById(R.id.imgAddAnswer);        
        //show or hide menu thanh trượt
        final Transparent hideLayout = (Transparent) findViewById(R.id.popup_window);
        final Button handle = (Button) findViewById(R.id.handle);
        handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideLayout.isShown()) {
                    handle.setBackgroundResource(R.drawable.ic_down_white);
                    hideLayout.setVisibility(View.GONE);
                } else {
                    handle.setBackgroundResource(R.drawable.ic_up_white);
                    hideLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
  
    /**
     * Builds the left menu, the sign-in and user panels and the right menu, then registers this
     * activity as the click listener for every panel control.
     */
    private void initViews() {
        
        facebook = new FacebookHelper();
        myPreferenceManager = new AppPreferences(this);
        //filter menu - left
        exp_left = (ExpandableListView) findViewById(R.id.expan_left);
        exp_left.setOnGroupClickListener(this);
        exp_left.setOnChildClickListener(this);

        tvCity = (TextView) findViewById(R.id.tvCity);
        // Looks up the city row whose id matches the stored city id. unique() returns null when no
        // row matches, which is why the result is checked before use.
        City city = (City) ((MyApplication) getApplication()).getDaoSession().getCityDao().queryBuilder().where(CityDao.Properties.City_Id.eq(myPreferenceManager.getCityId())).unique();
        if(city != null && tvCity != null) {
        	tvCity.setText(city.getCity());
        }
         
        // The group order here defines the positions used by the click handlers: 0 home, 1 places,
        // 2 questions, 3 other. The child order inside each group defines the child positions.
        ArrayList<ItemExpend> itemsLeft = new ArrayList<ItemExpend>();
        ArrayList<ItemDisplay> groupItem1 = new ArrayList<ItemDisplay>();
        ArrayList<ItemDisplay> groupItem2 = new ArrayList<ItemDisplay>();
        ArrayList<ItemDisplay> groupItem3 = new ArrayList<ItemDisplay>();

        ItemExpend home = new ItemExpend("Trang chủ", 1);
        ItemExpend place = new ItemExpend("Địa điểm", 2);
        ItemExpend question = new ItemExpend("Hỏi đáp", 3);
        ItemExpend other = new ItemExpend("Khác", 4);

        groupItem1.add(new ItemDisplay("Danh mục", 1, false));
        groupItem1.add(new ItemDisplay("Gần tôi", 2, false));
        groupItem1.add(new ItemDisplay("Hấp dẫn", 3, false));

        groupItem2.add(new ItemDisplay("Gần tôi", 1, false));
        groupItem2.add(new ItemDisplay("Mới nhất", 2, false));
        groupItem2.add(new ItemDisplay("Tìm kiếm", 3, false));

        groupItem3.add(new ItemDisplay("Cài đặt", 1, false));
        groupItem3.add(new ItemDisplay("Quy định và bảo mật", 2, false));

        place.setChildren(groupItem1);
        question.setChildren(groupItem2);
        other.setChildren(groupItem3);

        itemsLeft.add(home);
        itemsLeft.add(place);
        itemsLeft.add(question);
        itemsLeft.add(other);

        mMenuAdapter = new ExpandableMenuAdapter(AnswerActivity.this, itemsLeft);
        exp_left.setAdapter(mMenuAdapter);

        // All four groups start expanded. onGroupClick returns true, so tapping a group header
        // does not collapse it afterwards.
        exp_left.expandGroup(0);
        exp_left.expandGroup(1);
        exp_left.expandGroup(2);
        exp_left.expandGroup(3);

        imgAvatar = (ImageView) findViewById(R.id.imgAvatar);

        svChildSignUp = (ScrollView) findViewById(R.id.svChildSignUp);
        svChildSignIn = (ScrollView) findViewById(R.id.svChildSignIn);
        // signin khi nhấn vào thêm thông tin
        svChildSignUpInfo = (ScrollView) findViewById(R.id.svChildSignUpInfo);
        svChildSignInInfo = (ScrollView) findViewById(R.id.svChildSignInInfo);
        lnUserDetails = (LinearLayout) findViewById(R.id.lnUserDetails);
        // Thông tin sau khi nhấn vào thêm thông tin
        lnInfo = (LinearLayout) findViewById(R.id.lnInfo);
        
        edtEmailSignIn = (EditText) findViewById(R.id.edtEmailSignIn);
        edtPassSignIn = (EditText) findViewById(R.id.edtPassSignIn);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserPoints = (TextView) findViewById(R.id.tvUserPoints);
        // Quay lại signIn
        tvBack = (TextView) findViewById(R.id.tvBack);
        
        edtEmailSignUp = (EditText) findViewById(R.id.edtEmailSignUp);
        edtPassSignUpConfirm = (EditText) findViewById(R.id.edtPassSignUpConfirm);
        edtPassSignUp = (EditText) findViewById(R.id.edtPassSignUp);
        edtEmailSignUpInfo = (EditText) findViewById(R.id.edtEmailSignUpInfo);
        edtPassSignUpConfirmInfo = (EditText) findViewById(R.id.edtPassSignUpConfirmInfo);
        edtPassSignUpInfo = (EditText) findViewById(R.id.edtPassSignUpInfo);
        edtEmailSignInInfo = (EditText) findViewById(R.id.edtEmailSignInInfo);
        edtPassSignInInfo = (EditText) findViewById(R.id.edtPassSignInInfo);
        // With no auth token the sign-in panel is shown; otherwise the user details panel is
        // shown.
        if (TextUtils.isEmpty(myPreferenceManager.getAuthToken())){
        	svChildSignIn.setVisibility(View.VISIBLE);
        }else{
        	lnUserDetails.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(myPreferenceManager.getAuthToken())){
            if (!TextUtils.isEmpty(myPreferenceManager.getFirstName())) {
                if (!TextUtils.isEmpty(myPreferenceManager.getLastName())) {
                    tvUserName.setText(myPreferenceManager.getLastName() + " " + myPreferenceManager.getFirstName());
                } else {
                    tvUserName.setText(myPreferenceManager.getFirstName());
                }
            } else {
                String strUserName = myPreferenceManager.getEmail();
                String[] tokens = strUserName.split("@");
                tvUserName.setText(tokens[0]);
            }
            tvUserPoints.setText(String.valueOf(myPreferenceManager.getPoints()) + " điểm");
            tvBack.setVisibility(View.GONE);
            AppUtils.loadImage(imgAvatar, getApplicationContext(), myPreferenceManager.getAvatar());
        }  

        // filter menu - right
        exp_right = (ExpandableListView) findViewById(R.id.expan_right);
        exp_right.setOnGroupClickListener(this);
      
        ArrayList<ItemExpend> itemsRight = new ArrayList<ItemExpend>();

        // The constructor numbers (1, 3, 2, 4, 6, 5) differ from the list order. onGroupClick
        // switches on list position, so position 1 is "create question" and position 5 is account
        // settings, whatever these numbers say.
        ItemExpend point = new ItemExpend("Điạ điểm yêu thích", 1);
        ItemExpend menuQuestion = new ItemExpend("Tạo câu hỏi", 3);
        ItemExpend question11 = new ItemExpend("Câu hỏi đã tạo", 2);
        ItemExpend active = new ItemExpend("Hoạt động", 4);
        ItemExpend setting = new ItemExpend("Thiết lập tài khoản", 6);
        ItemExpend addplace = new ItemExpend("Gửi địa điểm lên DiDo", 5);

        
        itemsRight.add(point);
        itemsRight.add(menuQuestion);
        itemsRight.add(question11);
        itemsRight.add(active);
        itemsRight.add(addplace);
        itemsRight.add(setting);
        mMenuRightAdapter = new MenuExpandableAdapter(AnswerActivity.this, itemsRight);

        exp_right.setAdapter(mMenuRightAdapter);
        loading_progress = (ProgressBar)findViewById(R.id.loading_progress);
        
        // Every control of the sign-in, sign-up and info panels goes through onClick, which
        // dispatches on the view id.
        findViewById(R.id.tvSignOut).setOnClickListener(this);
        findViewById(R.id.tvForgotPass).setOnClickListener(this);
        findViewById(R.id.tvSignUp).setOnClickListener(this);
        findViewById(R.id.tvSignIn).setOnClickListener(this);
        findViewById(R.id.imgFacebook).setOnClickListener(this);
        findViewById(R.id.btnSignUp).setOnClickListener(this);
        findViewById(R.id.btnSignIn).setOnClickListener(this);
        findViewById(R.id.btnSignInConfirm).setOnClickListener(this);
        findViewById(R.id.btnSignUpConfirm).setOnClickListener(this);
        findViewById(R.id.btnSignUpConfirm).setOnClickListener(this);
        findViewById(R.id.tvSignInInfo).setOnClickListener(this);
        findViewById(R.id.tvSignUpInfo).setOnClickListener(this);
        findViewById(R.id.btnSignUpInfo).setOnClickListener(this);
        findViewById(R.id.btnSignInInfo).setOnClickListener(this);
        findViewById(R.id.tvBack).setOnClickListener(this);  
    }

    @Override
    protected int setResourceMenu() {
        return R.menu.main_menu;
    }

    @Override
    protected int setIconActionBar() {
        return R.drawable.leftmenu_btn;
    }

    @Override
    protected ActionBar initActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(false);
        return null;
    }

    @Override
    protected ISearchTextChange setISearchTextChange() {

        return null;
    }

    @Override
    protected IMenuItemClick setIMenuItemClick() {

        return this;
    }

    @Override
    protected int searchid() {

        return 0;
    }

    @Override
    protected SlidingMenu initSlidingMenu(SlidingMenu menu) {
        // Adds the right-hand menu as the sliding menu's secondary side. OnMenuItemClick opens it
        // through the menu_Right item.
        menu.setSecondaryMenu(R.layout.menu_right);
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * The hardware menu key toggles the sliding menu, and the event is still passed on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            this.toggle();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches on the left menu's group position, because only that menu has child items. Each
     * case marks the tapped child as selected in the adapter before it navigates. Every path
     * returns false.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        switch (groupPosition) {
            case 1: {
                ItemDisplay itemDisplay = mMenuAdapter.getChildItem(groupPosition, childPosition);
                itemDisplay.setPosition(childPosition);
                mMenuAdapter.selectChild(groupPosition, itemDisplay);
                Intent intent = new Intent(AnswerActivity.this, PlaceListActivity.class);
                intent.putExtra("position", childPosition);
                startActivity(intent);
                break;
            }
            case 2: {
                ItemDisplay itemDisplay = mMenuAdapter.getChildItem(groupPosition, childPosition);
                itemDisplay.setPosition(childPosition);
                mMenuAdapter.selectChild(groupPosition, itemDisplay);
                // In the question group, children 0 and 1 open the question list with their
                // position passed along, and child 2 opens question search.
                if (childPosition < 2) {
                    Intent intent = new Intent(AnswerActivity.this, QuestionListActivity.class);
                    intent.putExtra("position", childPosition);
                    startActivity(intent);
                    break;
                }
                startActivity(new Intent(AnswerActivity.this, QuestionSearchActivity.class));
                break;
            }
            case 3: {
                ItemDisplay itemDisplay = mMenuAdapter.getChildItem(groupPosition, childPosition);
                itemDisplay.setPosition(childPosition);
                mMenuAdapter.selectChild(groupPosition, itemDisplay);
                // In the "other" group, child 0 opens the settings dialog with a listener built on
                // this activity, and child 1 opens the conditions screen.
                switch (childPosition) {
                    case 0: {
                        SettingsDialogFragment settingsDialogFragment = new SettingsDialogFragment();
                        settingsDialogFragment.show(getSupportFragmentManager(), null);
                        settingsDialogFragment.setCancelable(false);
                        settingsDialogFragment.setListener(new SettingsChangedListener(this));
                        return false;
                    }
                    case 1:
                        startActivity(new Intent(AnswerActivity.this, DiDoCondition.class));
                        return false;
                    default:
                        return false;
                }
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Returns true in every case, which consumes the click, so the expandable list neither expands
     * nor collapses the tapped group.
     */
    @Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        switch (parent.getId()) {
            case R.id.expan_left:
                if (groupPosition == 0) {
                    mMenuAdapter.selectGroup(0);
                    Intent intent = new Intent(AnswerActivity.this, HomeActivity.class);
                    // CLEAR_TOP drops the activities above an existing HomeActivity instead of
                    // stacking another copy on top of them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.expan_right:
            	// Highlights the tapped row before navigating. onResume clears the highlight again
            	// with -1.
            	mMenuRightAdapter.selectHomePage(groupPosition);
                
                switch (groupPosition) {
                    case 0:// địa điểm yêu thích
                        startActivity(new Intent(AnswerActivity.this, UserPlaceLikedActivity.class));
                        break;
                    case 1:// tạo câu hỏi
                        startActivity(new Intent(AnswerActivity.this, QuestionMakeActivity.class));
                        break;
                    case 2:// Câu hỏi đã tạo
                        startActivity(new Intent(AnswerActivity.this, UserQuestionActivity.class));
                        break;
                    case 3:// Hoạt động
                        startActivity(new Intent(AnswerActivity.this, UserActivitiesActivity.class));
                        break;
                    case 4: // gửi thông tin địa điểm lên dido
                        startActivity(new Intent(AnswerActivity.this, AddPlaceActivity.class));
                        break;
                    case 5:// Thiết lập
                        startActivity(new Intent(AnswerActivity.this, UserSettingsActivity.class));
                        break;
                }
                break;
        }
        return true;

    }

    /**
     * The home icon opens the left menu, menu_Right opens the right menu, and menu_Search opens
     * place search. Other ids are ignored.
     */
    @Override
    public void OnMenuItemClick(int id) {

        if (id == android.R.id.home) {
            getSlidingMenu().showMenu(true);
        } else if (id == R.id.menu_Right) {
            getSlidingMenu().showSecondaryMenu();
        } else if (id == R.id.menu_Search) {
        	startActivity(new Intent(AnswerActivity.this, PlaceSearchActivity.class));
        }
    }
    
    /**
     * Runs after onCreate and each time the screen returns. It reloads the question and the first
     * page of answers, so changes made on other screens, such as a new answer, show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new QuestionLoadTask(this).execute();
        new AnswerListLoadTask(this).execute(1);
        // Keeps the questions group (position 2) highlighted in the left menu, since this screen
        // belongs to that section.
        mMenuAdapter.selectGroup(2);
        mMenuRightAdapter.selectHomePage(-1);

        // Re-syncs the panels with the stored token, because sign-in or sign-out may have happened
        // on another screen.
        if (TextUtils.isEmpty(myPreferenceManager.getAuthToken())){
        	svChildSignIn.setVisibility(View.VISIBLE);
        	
        	lnUserDetails.setVisibility(View.GONE);
        	
        }else{
        	svChildSignIn.setVisibility(View.GONE);
        	
        	lnUserDetails.setVisibility(View.VISIBLE);
        	User myUser = myPreferenceManager.getUser();
        	showUserInfo(myUser);
        }

        City city = (City) ((MyApplication) getApplication()).getDaoSession().getCityDao().queryBuilder().where(CityDao.Properties.City_Id.eq(myPreferenceManager.getCityId())).unique();
        if(city != null && tvCity != null) {
        	tvCity.setText(city.getCity());
        }
        
        // Closes a sliding menu left open when the user navigated away.
        if (getSlidingMenu().isMenuShowing()) {
            this.toggle();
        }
    }
    
    /**
     * Each click first hides all six panels and shows the back link, and each case then shows the
     * one panel it needs. A case that shows nothing leaves only the back link visible.
     */
    @Override
	public void onClick(View v) {
        lnUserDetails.setVisibility(View.GONE);
        svChildSignIn.setVisibility(View.GONE);
        svChildSignUp.setVisibility(View.GONE);
        lnInfo.setVisibility(View.GONE);
        svChildSignInInfo.setVisibility(View.GONE);
        svChildSignUpInfo.setVisibility(View.GONE);
        tvBack.setVisibility(View.VISIBLE);      
        String email;
        String pass;
        String passConfirm;
        switch (v.getId()) { 
	        //đăng xuất
	        case R.id.tvSignOut:
	            // The sign-in panel is shown before AppUtils.logout runs, so the panel appears
	            // even while logout is still working.
	            svChildSignIn.setVisibility(View.VISIBLE);
	            AppUtils.logout(getApplicationContext());
	            break; 
	        // quên mật khẩu 
	        case R.id.tvForgotPass:
	            svChildSignIn.setVisibility(View.VISIBLE);
	            SendPasswordDialogFragment fragment = new SendPasswordDialogFragment();
	            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Dido_Dialog);
	            fragment.show(getSupportFragmentManager(), null);
	            break;
	            // dang ky tai khoan
	        case R.id.tvSignUp:
	            svChildSignUp.setVisibility(View.VISIBLE);
	            break;
	
	        // Checks run in a fixed order: network, empty fields, password shorter than 8, then
	        // email format. Only the first failure is shown; for example, a 6-character password
	        // reports the length error even when the email is also invalid.
	        case R.id.btnSignIn:
	        	svChildSignIn.setVisibility(View.VISIBLE);
	            
	            email = edtEmailSignIn.getText().toString();
	            pass = edtPassSignIn.getText().toString();
	            if (AppUtils.isNetworkAvailable(AnswerActivity.this)) {
	                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pass)) {
	                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
	                } else if(pass.length() < 8) {
	            		AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
	            	}else if(!AppUtils.isValidEmail(email)){
	            		AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
	            	} else {
	                	signIn(new User(email, pass));
	                }
	            } else {
	                AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
	            }
	            break;
	
	        case R.id.imgFacebook:
	            // Shows the spinner and hides the back link while the Facebook login runs. The
	            // result comes back through FacebookSessionHandler.
	            loading_progress.setVisibility(View.VISIBLE);
	            tvBack.setVisibility(View.GONE);
	            facebook.login(AnswerActivity.this);
	            facebook.setListener(new FacebookSessionHandler(AnswerActivity.this));
	            break;
	        
	
	        // Sign-up checks the password against its confirmation before checking length and
	        // email, so "abcdefgh" against "abcdefgi" reports a mismatch first.
	        case R.id.btnSignUp:
	
	        	svChildSignUp.setVisibility(View.VISIBLE);
	            email = edtEmailSignUp.getText().toString();
	            pass = edtPassSignUp.getText().toString();
	            passConfirm = edtPassSignUpConfirm.getText().toString();
	            
	            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
	                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pass) || TextUtils.isEmpty(passConfirm)) {
	                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
	                } else if (!(pass.equals(passConfirm))) {
	                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.match_pass));
	                }
	                else if(pass.length() < 8) {
	            		AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
	            	}else if(!AppUtils.isValidEmail(email)){
	            		AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
	            	} else {
	                	signUp(new User(email, pass, passConfirm));
	                }
	            } else {
	                AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
	            }
	            break;
	
	        case R.id.tvSignIn:
	            svChildSignIn.setVisibility(View.VISIBLE);
	            break;
	        
	        case R.id.btnSignInConfirm:
	            svChildSignInInfo.setVisibility(View.VISIBLE);
	            break;
	
	        case R.id.btnSignUpConfirm:      	
	            svChildSignUp.setVisibility(View.VISIBLE);
	            break;
	            
            case R.id.tvSignUpInfo:
                svChildSignUpInfo.setVisibility(View.VISIBLE);
                break;
            // Same checks as the main sign-in. On success the credentials go into the shared user
            // field and through LoginFacebookUserTask, not LoginUserTask.
            case R.id.btnSignInInfo:  
                 svChildSignInInfo.setVisibility(View.VISIBLE);
                 String signInEmailInfo = edtEmailSignInInfo.getText().toString();
                 String signInPassInfo = edtPassSignInInfo.getText().toString();
                 if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                     if (TextUtils.isEmpty(signInEmailInfo) || TextUtils.isEmpty(signInPassInfo)) {
                         AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
                     } else if(signInPassInfo.length() < 8){
	            		AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
	            	} else if(!AppUtils.isValidEmail(signInEmailInfo)){
	            		AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
	            	}else {
	                	user.setEmail(signInEmailInfo);
	                	user.setPassword(signInPassInfo);
	                	submitSignInInfo(user);
	                }
	            } else {
	                AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
	            }
	            break;
	            
	        // Sign-up for the info panel. It fills the shared user field, including the
	        // confirmation, and submits through RegisterFacebookUserTask.
	        case R.id.btnSignUpInfo: {
	        	svChildSignUpInfo.setVisibility(View.VISIBLE);
	            String signUpEmailInfo = edtEmailSignUpInfo.getText().toString();
	            String signUpPassInfo = edtPassSignUpInfo.getText().toString();
	            String signUpPassConfirmInfo = edtPassSignUpConfirmInfo.getText().toString();

	            if (AppUtils.isNetworkAvailable(getApplicationContext())) {
	                if (TextUtils.isEmpty(signUpEmailInfo) || TextUtils.isEmpty(signUpPassInfo) || TextUtils.isEmpty(signUpPassConfirmInfo)) {
	                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));

	                } else if (!(signUpPassInfo.equals(signUpPassConfirmInfo))) {
	                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.match_pass));
	                } else if(signUpPassInfo.length() < 8){
	            		AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
	            	} else if(!AppUtils.isValidEmail(signUpEmailInfo)){
	            		AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
	            	} else {
	                	user.setEmail(signUpEmailInfo);
	                	user.setPassword(signUpPassInfo);
	                	user.setPasswordConfirm(signUpPassConfirmInfo);
	                	submitSignUpInfo(user);
	                }
	            } else {
	                AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
	            }
	            break;
	
	        }
            case R.id.tvSignInInfo:
                svChildSignInInfo.setVisibility(View.VISIBLE);
                break;
            case R.id.tvBack:
            	svChildSignIn.setVisibility(View.VISIBLE);
                break;
            // Adding an answer needs the login token read in onCreate. With one, the question id
            // goes to AnswerMakeActivity in a Bundle under "questionId".
            case R.id.imgAddAnswer: 
                if (TextUtils.isEmpty(loginToken)) {
                    Toast.makeText(getApplicationContext(), "Bạn cần đăng nhập...", Toast.LENGTH_SHORT).show();
                } else {
                	Intent intent = new Intent(AnswerActivity.this, AnswerMakeActivity.class);
                	Bundle bundle = new Bundle();
                	bundle.putSerializable("questionId", questionId);
                	intent.putExtras(bundle);
                	startActivity(intent);
                }
	    }
	}

    /*
     * login
     */
    private void signIn(final User userParamCheck){
    	// Each of these helpers only wraps one task built with this activity and starts it, so the
    	// result handling lives in the task classes.
    	LoginUserTask loginUserTask = new LoginUserTask(AnswerActivity.this, userParamCheck);
    	loginUserTask.execute();	
    }
    
    private void signUp(final User entity) {
    	RegisterUserTask3 registerUserTask3 = new RegisterUserTask3(AnswerActivity.this, entity);
        registerUserTask3.execute();
    }

    /**
     * Starts UserEmailCheckTask with the given user. The Facebook session handler may call this,
     * since the method is package-visible.
     */
    void loadUserProfile(User user) {
    	// kiểm tra trùng mail
    	UserEmailCheckTask userEmailCheckTask = new UserEmailCheckTask(AnswerActivity.this, user);
    	userEmailCheckTask.execute();
    }

    private void submitSignUpInfo(final User entity) {
    	RegisterFacebookUserTask registerFacebookUserTask = new RegisterFacebookUserTask(AnswerActivity.this, entity);
    	registerFacebookUserTask.execute();   
    }
    
    private void submitSignInInfo(final User entity) {
    	LoginFacebookUserTask loginFacebookUserTask = new LoginFacebookUserTask(AnswerActivity.this, entity);
    	loginFacebookUserTask.execute();
    }
    
    /**
     * Switches the left menu to the user details panel and hides the spinner and back link. The
     * name comes from the user passed in, while points and avatar come from preferences, and none
     * of them is filled when no token is stored.
     */
    public void showUserInfo(User user) {
        lnUserDetails.setVisibility(View.VISIBLE);
        svChildSignIn.setVisibility(View.GONE);
        svChildSignUp.setVisibility(View.GONE);
        lnInfo.setVisibility(View.GONE);
        loading_progress.setVisibility(View.GONE);
        tvBack.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(myPreferenceManager.getAuthToken())){
            tvUserPoints.setText(String.valueOf(myPreferenceManager.getPoints()) + " điểm");
            if (!TextUtils.isEmpty(user.getFirstName())) {
                if (!TextUtils.isEmpty(user.getLastName())) {
                    tvUserName.setText(user.getLastName() + " " + user.getFirstName());
                } else {
                    tvUserName.setText(user.getFirstName());
                }
            } else {
                String strUserName = user.getEmail();
                String[] tokens = strUserName.split("@");
                tvUserName.setText(tokens[0]);
            }
            Logger.debug("myPreferenceManager.getAvatar()", "myPreferenceManager.getAvatar() = " + myPreferenceManager.getAvatar());
            AppUtils.loadImage(imgAvatar, getApplicationContext(), myPreferenceManager.getAvatar());
                                
        }
    }
	
	/**
	 * Binds a loaded question to the screen. The views are looked up again on every call, and the
	 * method finishes by attaching a fresh AnswerAdapter and starting a page-1 answer load.
	 */
	public void showQuestion(final Question question) {
		this.userQuestion = question.getUser();  
		tvQuestionTitle = (TextView) findViewById(R.id.tvQuestionTitleDtQues);
        tvQuestionContent = (TextView) findViewById(R.id.tvQuestionContentDtQues);
        tvUserName1 = (TextView) findViewById(R.id.tvUserNameDtQues);
        tvNumberLike = (TextView) findViewById(R.id.tvQuestionNumberLikeDtQues);
        tvNumberComment = (TextView) findViewById(R.id.tvQuestionNumberCommentDtQues);
        tvCityDetail = (TextView) findViewById(R.id.tvCityDetailDtQues);
        tvLocation = (TextView) findViewById(R.id.tvLocationDtQues);
        tvType = (TextView) findViewById(R.id.tvTypeDtQues);
        tvDate = (TextView) findViewById(R.id.tvDateDtQues);
        tvCategory = (TextView) findViewById(R.id.tvCategory);
        imgAvatarQuestion = (ImageView) findViewById(R.id.imgAvatarQues);
        imgAnswered = (ImageView) findViewById(R.id.imgIsAnswerInQues);
        imgLike = (ImageView) findViewById(R.id.imgLikeInQues);
        imgComment = (ImageView) findViewById(R.id.imgCommentInQues);
        AppUtils.loadSmallImage(imgAvatarQuestion, this, question.getUser().getAvatar());
        if (question != null) {
            imgAvatarQuestion.setOnClickListener(new ProfileClickListener(this));
            tvUserName1.setOnClickListener(new ShowUserProfileListener(this, question));
        }
        // The answered badge is only ever made visible here, never hidden again.
        if (question.isAnswer()) {
            imgAnswered.setVisibility(View.VISIBLE);
        }
        
        if (question.isUserLiked()) {
            imgLike.setImageResource(R.drawable.liked_icon);
        } else {
            imgLike.setImageResource(R.drawable.like_icon);
        }
        
        if (question.isUserAnswered()) {
        	imgComment.setImageResource(R.drawable.comment_icon_checked);
        }else{
        	imgComment.setImageResource(R.drawable.comment_icon);
        }

        // list every district when there is more than one
        String resultSpace="";
        ArrayList<District> strDistrict = question.getDistricts();
        for (District district : strDistrict) {
        	if(strDistrict.size() == 1){
        		resultSpace = district.getDistrict();
        	}else if(strDistrict.size()>1){
        		resultSpace = TextUtils.isEmpty(resultSpace) ? district.getDistrict() : resultSpace + ", " + district.getDistrict();
        	}
		}
        if(TextUtils.isEmpty(resultSpace)){
        	tvCityDetail.setText(question.getCity().getCity());
        }else{
        	tvCityDetail.setText(question.getCity().getCity() + " - " + resultSpace);
        }
        
        // ArrayList.toString gives "[Food, Travel]", and removing the brackets leaves "Food,
        // Travel". Any brackets inside a description are removed as well.
        purposes = question.getPurposes();
        purposeColumns.clear();
        for (int i = 0; i < purposes.size(); i++) {
        	purposeColumns.add(purposes.get(i).getDescription());
		}
        
        tvType.setText(purposeColumns.toString().replaceAll("\\[", "").replaceAll("\\]",""));
        
        tvQuestionTitle.setText(question.getTitle());
        tvQuestionContent.setText(question.getDetails());
        tvQuestionContent.setMovementMethod(new ScrollingMovementMethod());
        if (question.getUser() != null) {
            tvUserName1.setText(question.getUser().getFirstName());
        }
        tvNumberLike.setText(String.valueOf(question.getNumberOfLike()));
        tvNumberComment.setText(String.valueOf(question.getNumberOfAnswer()));
        // The creation time is parsed with a literal 'T' between date and time, then shown as
        // day/month/year inside parentheses.
        String dateString1 = AppUtils.formatDate(AppUtils.parseDate(question.getCreateAt(), "yyyy-MM-dd'T'HH:mm:ss"), "dd/MM/yyyy");
        tvDate.setText("(" + dateString1 + ")");
        // Menu items depend on the viewer: the owner gets ids 2 and 3, another signed-in user gets
        // id 1, and a signed-out user gets no items. QuestionMenuListener receives these ids.
        popupMenu = new PopupMenu(AnswerActivity.this, findViewById(R.id.imgMenuQuestion));
        
        if(AppUtils.isCurrentUser(this.userQuestion, AnswerActivity.this)){
        	popupMenu.getMenu().add(Menu.NONE, 2, Menu.NONE, "Sửa");
            popupMenu.getMenu().add(Menu.NONE, 3, Menu.NONE, "Xóa");
        }else if(!TextUtils.isEmpty(loginToken)){
        	popupMenu.getMenu().add(Menu.NONE, 1, Menu.NONE, "Báo cáo");
        }
        popupMenu.setOnMenuItemClickListener(new QuestionMenuListener(this, question));
        findViewById(R.id.imgMenuQuestion).setOnClickListener(new ShowProgressListener(this));
        
        //add new answer
        imgAddAnswer.setOnClickListener(new AnswerMakeLauncher(this, question));
        //close question
        
        if(!TextUtils.isEmpty(loginToken)){
        	if(AppUtils.isCurrentUser(this.userQuestion,AnswerActivity.this)){
            	if(question.isClosed()){
            		tvClose.setText("Đã đóng câu hỏi");
            		imgAddAnswer.setVisibility(Button.GONE);
            	}else{
            		tvClose.setVisibility(TextView.VISIBLE);
                	tvClose.setOnClickListener(new AnswerDeleteClickListener(this, question));
            	}
            }else{
            	if(question.isClosed()){
            		tvClose.setText("Đã đóng câu hỏi");
            		imgAddAnswer.setVisibility(Button.GONE);
            	}else{
            		tvClose.setVisibility(TextView.GONE);
            	}
            }
        }else{
        	if(question.isClosed()){
        		tvClose.setText("Đã đóng câu hỏi");
        		imgAddAnswer.setVisibility(Button.GONE);
        	}else{
        		tvClose.setVisibility(TextView.GONE);
        	}
        }
        
        // Exactly one of these two blocks runs. The like label and its listener follow
        // isUserLiked, with AnswerClickListener when not liked and AnswerEditClickListener when
        // liked.
        if(!question.isUserLiked()){
        	tvLike.setText("Thích");
        	tvLike.setOnClickListener(new AnswerClickListener(this, question));
        }
        if(question.isUserLiked()){
            tvLike.setText("Bỏ thích");
            tvLike.setOnClickListener(new AnswerEditClickListener(this, question));
        }
        
        // Pull-to-refresh and reaching the last row are routed to listeners built on this
        // activity. The page-1 load then fills the shared answers list.
        pullToRefreshView.setOnRefreshListener(new AnswerRefreshListener(this));
        pullToRefreshView.setOnLastItemVisibleListener(new AnswerLastItemListener(this));
        new AnswerListLoadTask(this).execute(1);
        
        registerForContextMenu(lvAnswer);
        // A new adapter is created over the same answers list on each call, with this activity as
        // the target for report, profile, delete, vote and mark actions.
        answerAdapter = new AnswerAdapter(getApplicationContext(),
                answers, question);
        answerAdapter.setListener(this);
        lvAnswer.setAdapter(answerAdapter);
        
        // Multiple-choice questions hide the location, type, category and city labels and show the
        // choice list in their place.
        if(question.isMultiple()){
            tvLocation.setVisibility(View.GONE);
            tvType.setVisibility(View.GONE);
            tvCategory.setVisibility(View.GONE);
            tvCityDetail.setVisibility(View.GONE);
            lvAnswerChoice.setVisibility(View.VISIBLE);
            this.showChoices(question);
        }else{
        	lvAnswerChoice.setVisibility(View.GONE);
        }
	}
	
    /**
     * Takes the choices from the question and binds a new ChoiceAdapter. The adapter is only set
     * when the list view exists.
     */
    private void showChoices(final Question question){
    	if(this.getApplicationContext() != null) {
    		this.choices = question.getChoices();    		
    		this.choiceAdapter = new ChoiceAdapter(getApplicationContext(), choices,question);
			
    		if(lvAnswerChoice != null){
    			lvAnswerChoice.setAdapter(choiceAdapter);
    		}
    		
    		choiceAdapter.notifyDataSetChanged();
    	}    
    }

	/**
	 * Each question action builds a task with this activity and the question and starts it at
	 * once. Any screen update after the action is left to the task.
	 */
	public void likeQuestion(final Question question) {
		LikeQuestionTask likeQuestionTask = new LikeQuestionTask(AnswerActivity.this, question);
        likeQuestionTask.execute();
	}
	
	public void unlikeQuestion(final Question question) {
		UnlikeQuestionTask unlikeQuestionTask = new UnlikeQuestionTask(AnswerActivity.this, question);
        unlikeQuestionTask.execute();
	}
	
	public void closeQuestion(final Question question) {
		CloseQuestionTask closeQuestionTask = new CloseQuestionTask(AnswerActivity.this, question);
        closeQuestionTask.execute();
	}
	
	public void deleteQuestion(final Question question) {
		DeleteQuestionTask deleteQuestionTask = new DeleteQuestionTask(AnswerActivity.this, question);
        deleteQuestionTask.execute();        
	}	
    
	@Override
	public void onTabChanged(int position, ActionBar.Tab tab, View view) {
		
	}
	 
    /*
     * deleteTask
     */
    public void removeAnswer(final Answer answer) {
    	// Starts the delete task for one answer. deleteAnswer below reaches this only through its
    	// confirmation dialog.
    	DeleteAnswerTask deleteAnswerTask = new DeleteAnswerTask(AnswerActivity.this, answer);
        deleteAnswerTask.execute();        
	}

	/**
	 * Opens the report dialog only when the adapter says the answer can be reported, passing
	 * ReportType.ANSWER and the answer id as the target.
	 */
	@Override
	public void reportAnswer(boolean isReportable, long answerId) {
		if(isReportable) {
			ReportDialogFragment reportDialogFragment = new ReportDialogFragment();
			reportDialogFragment.setReportType(ReportType.ANSWER);
			reportDialogFragment.setTargetId(answerId);
			reportDialogFragment.show(getSupportFragmentManager(), null);
		}		
	}

	/**
	 * Opens the other user's profile as a full-screen dialog without a title, passing the id under
	 * "user_id". The dialog cannot be dismissed by back or an outside tap.
	 */
	@Override
	public void viewAnswerUser(boolean isViewable, long userId) {
		if(isViewable) {			
			UserOtherProfileDialogFragment userOtherProfileDialogFragment = new UserOtherProfileDialogFragment();
            userOtherProfileDialogFragment.setCancelable(false);
            Bundle args = new Bundle();
            args.putLong("user_id", userId);
            userOtherProfileDialogFragment.setArguments(args);				
			userOtherProfileDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
			userOtherProfileDialogFragment.show(getSupportFragmentManager(), null);
		}		
	}

	/**
	 * Asks for confirmation first. The positive button goes to AnswerDeleteClickListener2 with the
	 * answer, and the negative button goes to CancelClickListener.
	 */
	@Override
	public void deleteAnswer(boolean isDeleteable, final Answer answer) {
		if(isDeleteable) {
    		AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setTitle("DiDo");
            alert.setMessage("Bạn có chắc chắn muốn xóa câu tra\u0309 lơ\u0300i không?");
            alert.setIcon(R.drawable.ic_launcher);
            alert.setPositiveButton("Đồng ý", new AnswerDeleteClickListener2(this, answer));
            alert.setNegativeButton("Hu\u0309y bo\u0309", new CancelClickListener(this));
            alert.show();
		}
	}

	/**
	 * After a vote the first answer page is reloaded, so counts and order come from fresh data.
	 */
	@Override
	public void onAnswerVoted() {
		new AnswerListLoadTask(this).execute(1);
	}

	/**
	 * Marking an answer also reloads page 1, so the marked state shows in the list.
	 */
	@Override
	public void onAnswerMarked() {
		new AnswerListLoadTask(this).execute(1);
	}
}
