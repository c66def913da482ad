/*
 * Runs the question list screen: a ViewPager with five question tabs, a left sliding menu for
 * navigating the app and a right sliding menu holding account actions and a sign-in/sign-up panel.
 * onCreate builds the pager, then the tabs, then initViews, which fills both menus, picks the
 * starting page from the "position" extra and wires every click to this activity. The left menu's
 * selection, the pager page and currentPosition are kept in step by onChildClick and onResume. The
 * account panel is a set of mutually exclusive views; onClick, onResume and showUserDetails switch
 * between them based on the auth token stored in AppPreferences.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.facebook.Session;
import com.cydero.helper.SherlockSlideBarBaseActivity;
import com.cydero.interfaces.IMenuItemClick;
import com.cydero.interfaces.ISearchTextChange;
import com.cydero.slidingmenu.lib.SlidingMenu;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.ExpandableMenuAdapter;
import garnofen.com.dido.adapter.MenuExpandableAdapter;
import garnofen.com.dido.adapter.TabPagerAdapter;
import garnofen.com.dido.listener.OnTabChangeListener;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.ItemDisplay;
import garnofen.com.dido.entities.ItemExpend;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.fragment.QuestionAttractiveFragment;
import garnofen.com.dido.fragment.QuestionMostAnswerFragment;
import garnofen.com.dido.fragment.QuestionNearMeFragment;
import garnofen.com.dido.fragment.QuestionNewFragment;
import garnofen.com.dido.fragment.QuestionNotAnswerFragment;
import garnofen.com.dido.fragment.SendPasswordDialogFragment;
import garnofen.com.dido.fragment.SettingsDialogFragment;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookHelper;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;

/**
 * Acts as the click, group-click, child-click, action-menu and tab-change listener for all of its
 * own views, so every handler switches on the view id or group position.
 */
public class QuestionListActivity extends SherlockSlideBarBaseActivity implements 
          View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
          IMenuItemClick, OnTabChangeListener {
    /**
     * Owns the five tabs and is also told of page selections that come from the left menu.
     */
    TabPagerAdapter tabPagerAdapter;
    private ActionBar actionbar;
    /**
     * Page index requested by the caller through the "position" extra; 0 when absent.
     */
    private int startPosition;
    /**
     * Index of the question page the left menu should highlight; onResume treats values above 1 as
     * "no single child", selecting the whole question group instead.
     */
    int currentPosition;
    private ViewPager pager;
    private ExpandableListView leftMenuList, rightMenuList;
    ExpandableMenuAdapter leftMenuAdapter;
    private MenuExpandableAdapter rightMenuAdapter;
    private TextView tvUserName, tvUserPoints;
    AppPreferences prefs;
    /**
     * Account panels; at most one of these, lnUserDetails or lnInfo is left visible after any
     * click.
     */
    ScrollView svChildSignUp, svChildSignIn, svChildSignUpInfo, svChildSignInInfo;
    private FacebookHelper facebookHelper;
    private ImageView imgAvatar;
    private EditText edtEmailSignUp, edtPassSignUp, edtEmailSignIn, 
        edtEmailSignUpInfo, edtPassSignUpInfo, edtEmailSignInInfo;
    EditText edtPassSignUpConfirm, edtPassSignIn, edtPassSignUpConfirmInfo, edtPassSignInInfo;
    private LinearLayout lnUserDetails;
    LinearLayout lnInfo;
    ProgressBar loadingProgress;
    /**
     * Reused by the two "Info" sign-in/sign-up paths, which overwrite its email and password on
     * each attempt rather than creating a new User.
     */
    User currentUser = new User();
    private ArrayList<ItemDisplay> placeSubItems = new ArrayList<ItemDisplay>();
    /**
     * Children of the question group (group 2) in the left menu, despite the name; indexes 0 and 1
     * match pager pages 0 and 1, and index 2 opens the question search screen.
     */
    ArrayList<ItemDisplay> homeSubItems = new ArrayList<ItemDisplay>();
    private ArrayList<ItemDisplay> settingsSubItems = new ArrayList<ItemDisplay>();
    TextView tvBack;
    TextView tvCity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The left menu layout is set as the behind view before initViews, which later looks up
        // expan_left and the account views inside it.
        super.onCreate(savedInstanceState);
        setBehindContentView(R.layout.menu_left);
        setActionBarTitle("Hỏi đáp");
        // Read once here; initViews uses it to choose the pager page and the highlighted menu
        // child.
        startPosition = getIntent().getIntExtra("position",0);
        // Order matters: initTabs needs the pager, and initViews needs the tabs attached before it
        // moves the pager to the starting page.
        initViewPager();        
        initTabs();
        initViews();
    }

    @Override
    protected int setResourceMenu() {
        return R.menu.main_menu;
    }

    @Override
    protected IMenuItemClick setIMenuItemClick() {
        return this;
    }

    @Override
    protected int setIconActionBar() {
        return R.drawable.leftmenu_btn;
    }

    @Override
    protected int searchid() {
        return 0;
    }

    @Override
    protected ActionBar initActionBar(ActionBar actionBar) {
        this.actionbar = actionBar;
        actionbar.setDisplayHomeAsUpEnabled(false);
        actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        // Keeps the bar so initTabs can add tabs later; tabs navigation mode is required for the
        // ActionBar.Tab objects created there to be shown.
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware menu key opens or closes the sliding menu, and the key is still handed to
        // the base class afterwards.
        if (keyCode == KeyEvent.KEYCODE_MENU)
        toggle();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected ISearchTextChange setISearchTextChange() {
        return null;
    }

    @Override
    protected SlidingMenu initSlidingMenu(SlidingMenu menu) {
        // Attaches the right-hand layout that holds expan_right and the other right-menu views
        // that initViews finds by id.
        menu.setSecondaryMenu(R.layout.menu_right);
        return null;
    }
    /**
     * Relies on actionbar having been set through initActionBar and on pager from initViewPager;
     * tabs are added in order, so tab index 0 to 4 equals the pager page index used elsewhere.
     */
    private void initTabs(){
       
        // The adapter is built around the pager and also serves as each tab's listener, so tab
        // taps and page changes go through it.
        tabPagerAdapter = new TabPagerAdapter(QuestionListActivity.this, pager); 
        // Registers this activity for tab changes; onTabChanged currently does nothing with them.
        tabPagerAdapter.addListener(this);
        
        ActionBar.Tab tab0 = actionbar.newTab();
        tab0.setText("Gần tôi");
        tabPagerAdapter.addTab(tab0, QuestionNearMeFragment.class, null);
        tab0.setTabListener(tabPagerAdapter);

        ActionBar.Tab tab = actionbar.newTab();
        tab.setText("Mới nhất");
        tabPagerAdapter.addTab(tab, QuestionNewFragment.class, null);
        tab.setTabListener(tabPagerAdapter);

        ActionBar.Tab tab2 = actionbar.newTab();
        tab2.setText("Ch\u01b0a tra\u0309 l\u01a1\u0300i");
        tabPagerAdapter.addTab(tab2, QuestionNotAnswerFragment.class, null);
        tab2.setTabListener(tabPagerAdapter);

        ActionBar.Tab tab3 = actionbar.newTab();
        tab3.setText("Nhi\u00ea\u0300u L\u01b0\u01a1\u0323t th\u00edch");
        tabPagerAdapter.addTab(tab3, QuestionAttractiveFragment.class, null);
        tab3.setTabListener(tabPagerAdapter);

        ActionBar.Tab tab4 = actionbar.newTab();
        tab4.setText("Nhi\u00ea\u0300u Tr\u1ea3 l\u1eddi");
        tabPagerAdapter.addTab(tab4, QuestionMostAnswerFragment.class, null);
        tab4.setTabListener(tabPagerAdapter);
    }
    private void initViewPager(){
        // The pager is created in code and becomes the whole content view; it is given the
        // R.id.pager id.
        pager = new ViewPager(this);
        pager.setId(R.id.pager);  
        setContentView(pager);      
    }
    private void signInUser(User user) {
        // Runs asynchronously; the result handling lives in SignInTask, which receives this
        // activity.
        SignInTask signIn = new SignInTask(this, user);
        signIn.execute();
    }
    private void initViews(){
        facebookHelper = new FacebookHelper();
        prefs = new AppPreferences(this);
        leftMenuList = (ExpandableListView) findViewById(R.id.expan_left);
        leftMenuList.setOnGroupClickListener(this);
        leftMenuList.setOnChildClickListener(this);
        tvCity = (TextView) findViewById(R.id.tvCity);
        // Looks up the city whose id is stored in prefs; unique() yields null when no row matches,
        // in which case the city label keeps its layout text.
        City currentCity= ((MyApplication)getApplication()).getDaoSession().getCityDao().queryBuilder().
        where(CityDao.Properties.City_Id.eq(prefs.getCityId())).unique();
        if(currentCity!=null && tvCity!=null){
            tvCity.setText(currentCity.getCity());
        }
        // The numbers are ids passed to the menu items; the on-screen order comes from the order
        // the items are added to leftListMenu, which is the group position the handlers switch on.
        ItemExpend homeItem = new ItemExpend("Trang chủ", 1);
        ItemExpend placeItem = new ItemExpend("Địa điểm", 2);
        ItemExpend questionItem = new ItemExpend("Hỏi đáp", 3);
        ItemExpend settingItem = new ItemExpend("Khác", 4);

        placeSubItems.add(new ItemDisplay("Gần tôi", 1, false));
        placeSubItems.add(new ItemDisplay("Hấp dẫn", 2, false));
        placeSubItems.add(new ItemDisplay("Địa điểm mới", 3, false));
        

        homeSubItems.add(new ItemDisplay("Gần tôi", 1, false));
        homeSubItems.add(new ItemDisplay("Mới nhất", 2, false));
        homeSubItems.add(new ItemDisplay("Tìm kiếm", 3, false));

        settingsSubItems.add(new ItemDisplay("Cài đặt", 1, false));
        settingsSubItems.add(new ItemDisplay("Quy định và bảo mật", 2, false));

        placeItem.setChildren(placeSubItems);
        // The question group reuses homeSubItems as its children; homeItem has none, so tapping it
        // is handled as a group click.
        questionItem.setChildren(homeSubItems);
        settingItem.setChildren(settingsSubItems);

        ArrayList<ItemExpend> leftListMenu = new ArrayList<ItemExpend>();
        leftListMenu.add(homeItem);
        leftListMenu.add(placeItem);
        leftListMenu.add(questionItem);
        leftListMenu.add(settingItem);
        
        leftMenuAdapter = new ExpandableMenuAdapter(this, leftListMenu);
        leftMenuList.setAdapter(leftMenuAdapter);
        // All four groups start expanded, and since onGroupClick returns true the list never
        // collapses them on tap.
        leftMenuList.expandGroup(0);
        leftMenuList.expandGroup(1);
        leftMenuList.expandGroup(2);
        leftMenuList.expandGroup(3);
        currentPosition = startPosition;
        // Only pages 0 and 1 have a matching menu child to highlight; any other start position
        // leaves the children unselected here.
        switch (startPosition) {
        case 0:
            leftMenuAdapter.selectChild(2,homeSubItems.get(0));
            break;
        case 1:
            leftMenuAdapter.selectChild(2,homeSubItems.get(1));
            break;
        default:
            break;
      }
        
        if (pager != null) {
            // Pages 2 to 4 are not selected from the extra, so for those values the pager stays on
            // its first page; for example position 1 shows page 1, position 3 shows page 0.
            if (startPosition<2) {
                pager.setCurrentItem(startPosition);
            }
            // setOnPageChangeListener keeps a single listener, so this replaces any page listener
            // set on the pager before.
            pager.setOnPageChangeListener(new QuestionPageChangeListener(this));
        }
        
        imgAvatar = (ImageView) findViewById(R.id.imgAvatar);
        svChildSignUp = (ScrollView) findViewById(R.id.svChildSignUp);
        svChildSignIn = (ScrollView) findViewById(R.id.svChildSignIn);
        svChildSignUpInfo = (ScrollView) findViewById(R.id.svChildSignUpInfo);
        svChildSignInInfo = (ScrollView) findViewById(R.id.svChildSignInInfo);
        lnUserDetails = (LinearLayout) findViewById(R.id.lnUserDetails);
        lnInfo = (LinearLayout) findViewById(R.id.lnInfo);
        edtEmailSignIn = (EditText) findViewById(R.id.edtEmailSignIn);
        edtPassSignIn= (EditText) findViewById(R.id.edtPassSignIn);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserPoints = (TextView) findViewById(R.id.tvUserPoints);
        tvBack = (TextView) findViewById(R.id.tvBack);
        edtEmailSignUp = (EditText) findViewById(R.id.edtEmailSignUp);
        edtPassSignUpConfirm = (EditText) findViewById(R.id.edtPassSignUpConfirm);
        edtPassSignUp = (EditText) findViewById(R.id.edtPassSignUp);
        edtEmailSignUpInfo= (EditText) findViewById(R.id.edtEmailSignUpInfo);
        edtPassSignUpConfirmInfo = (EditText) findViewById(R.id.edtPassSignUpConfirmInfo);
        edtPassSignUpInfo = (EditText) findViewById(R.id.edtPassSignUpInfo);
        edtEmailSignInInfo = (EditText) findViewById(R.id.edtEmailSignInInfo);
        edtPassSignInInfo = (EditText) findViewById(R.id.edtPassSignInInfo);
        
        // A missing or empty auth token means signed out, which shows the sign-in form; otherwise
        // the user details panel is shown.
        if(TextUtils.isEmpty(prefs.getAuthToken())){
            svChildSignIn.setVisibility(View.VISIBLE);
        }
        else
        {
            lnUserDetails.setVisibility(View.VISIBLE);
        }
       
        if (!TextUtils.isEmpty(prefs.getAuthToken())) {
            if (!TextUtils.isEmpty(prefs.getFirstName())) {
                if (!TextUtils.isEmpty(prefs.getLastName())) {
                    tvUserName.setText(prefs.getLastName() + " " + prefs.getFirstName());
                } else {
                    tvUserName.setText(prefs.getFirstName());
                }
            } else {
                // show the part of the e-mail before the "@"
                String[] name = prefs.getEmail().split("@");
                tvUserName.setText(name[0]);
            }
            // Points come from prefs and get the Vietnamese points suffix.
            tvUserPoints.setText(String.valueOf(prefs.getPoints()) + " điểm");
            // The back link is hidden while signed in, since there is no other panel to go back
            // from.
            tvBack.setVisibility(View.GONE);
            AppUtils.loadImage(imgAvatar, getApplicationContext(), prefs.getAvatar());
        }

        // init right menu
        rightMenuList = (ExpandableListView) findViewById(R.id.expan_right);
        // Only group clicks are handled; the right menu items have no children.
        rightMenuList.setOnGroupClickListener(this);

        ItemExpend placeLikedItem = new ItemExpend("\u0110i\u1ea1 \u0111i\u1ec3m y\u00eau th\u00edch", 1);
        ItemExpend questionMade = new ItemExpend("Câu hỏi đã tạo", 2);
        ItemExpend makeQuestion = new ItemExpend("Tạo câu hỏi", 3);
        ItemExpend activities = new ItemExpend("Hoạt động", 4);
        ItemExpend addPlace = new ItemExpend("Thiết lập tài khoản", 6);
        // The variable names do not match their positions: userSettings is added fifth (position
        // 4, opening AddPlaceActivity) and addPlace sixth (position 5, opening
        // UserSettingsActivity).
        ItemExpend userSettings = new ItemExpend("Gửi địa điểm lên DiDo", 5);

        // The add order here, not the numbers passed to ItemExpend, fixes the group positions that
        // onGroupClick switches on; makeQuestion is position 1 and questionMade position 2.
        ArrayList<ItemExpend> rightListMenu = new ArrayList<ItemExpend>();
        rightListMenu.add(placeLikedItem);
        rightListMenu.add(makeQuestion);
        rightListMenu.add(questionMade);
        rightListMenu.add(activities);
        rightListMenu.add(userSettings);
        rightListMenu.add(addPlace);
        
        rightMenuAdapter = new MenuExpandableAdapter(this, rightListMenu);
        rightMenuList.setAdapter(rightMenuAdapter);

        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);

        // Every account control routes to onClick, which first hides all panels and then shows the
        // one matching the clicked id.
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
    private void signUpUser(User newUser) {
        SignUpTask register = new SignUpTask(this, newUser);
        register.execute();
    }
  

    /**
     * Package-visible and final; it starts the server-side Facebook sign-in with a User built by
     * the caller.
     */
    final void signInWithFacebook(User user) {
        FacebookSignInTask login = new FacebookSignInTask(this, user);
        login.execute();
    }

    private void signUpFromInfo(User newUser) {
        SignUpInfoTask register = new SignUpInfoTask(this, newUser);
        register.execute();
    }

    /**
     * The parameter shadows the currentUser field; onClick passes the field itself.
     */
    private void signInFromInfo(User currentUser) {
        SignInInfoTask login = new SignInInfoTask(this, currentUser);
        login.execute();
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
     
        // Group 0 is handled by onGroupClick; only groups 1 to 3 have children.
        switch (groupPosition) {
        case 1:
            // The child's index is stored on the item before selection so the adapter knows which
            // row is chosen.
            ItemDisplay placeItem = leftMenuAdapter.getChildItem(groupPosition, childPosition);
            placeItem.setPosition(childPosition);
            leftMenuAdapter.selectChild(groupPosition, placeItem);
            
            Intent placeIntent = new Intent(this, PlaceListActivity.class);
            // Uses the same "position" extra key that this activity reads, so the place screen
            // opens on the tapped child's page.
            placeIntent.putExtra("position", childPosition);
            startActivity(placeIntent);
            break;
        case 2:
            ItemDisplay questionItem = leftMenuAdapter.getChildItem(groupPosition, childPosition);
            questionItem.setPosition(childPosition); 
            // Children 0 and 1 are pages of this pager; child 2 is the search entry and leaves for
            // QuestionSearchActivity instead.
            if(childPosition<2){
                if(pager!=null){
                    pager.setCurrentItem(childPosition);
                    // The tab adapter is told directly, because page changes on the pager are
                    // reported to QuestionPageChangeListener rather than to the adapter.
                    tabPagerAdapter.onPageSelected(childPosition);
                }
            }
            else            
            {
                leftMenuAdapter.selectGroup(groupPosition);
                Intent searchActivity = new Intent(this, QuestionSearchActivity.class);
                startActivity(searchActivity);
            }
            leftMenuAdapter.selectChild(groupPosition, questionItem);
            // Only the question group closes the sliding menu here; the other groups start a new
            // screen or a dialog on top of it.
            toggle();
            break;
        case 3:
            ItemDisplay settingItem = leftMenuAdapter.getChildItem(groupPosition, childPosition);
            settingItem.setPosition(childPosition);
            leftMenuAdapter.selectChild(groupPosition, settingItem);
            switch (childPosition) {
            case 0:
                // The settings dialog cannot be dismissed by back or an outside tap; its result
                // goes to QuestionListCityListener, which receives this activity.
                SettingsDialogFragment fragment = new SettingsDialogFragment();
                fragment.show(getSupportFragmentManager(), null);
                fragment.setCancelable(false);
                fragment.setListener(new QuestionListCityListener(this));
                break;
            case 1:
                Intent conditionIntent = new Intent(this, DiDoCondition.class);
                startActivity(conditionIntent);
                break;

            default:
                break;
            }
            break;
                        
        }          
        return false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (Session.getActiveSession() != null) {
            // Forwards the result to the active Facebook session so a Facebook login started from
            // the account panel can complete.
            Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        }

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        Intent intent;
        // The same handler serves both menus, so the list's id tells them apart.
        switch (parent.getId()) {
        case R.id.expan_left:
            // home page
            if (groupPosition == 0) {
                leftMenuAdapter.selectGroup(0);
                intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            break;
        case R.id.expan_right:
            // current user
            rightMenuAdapter.selectHomePage(groupPosition);

            switch (groupPosition) {
            case 0:
                // current user place liked
                intent = new Intent(this, UserPlaceLikedActivity.class);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(this, QuestionMakeActivity.class);
                startActivity(intent);
                break;
            case 2:
                // current user question
                intent = new Intent(this, UserQuestionActivity.class);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(this, UserActivitiesActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(this, AddPlaceActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(this, UserSettingsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
            }
            break;
        }
        // Returning true consumes the click, so the list never performs its default expand or
        // collapse for either menu.
        return true;
    }

    @Override
    public void OnMenuItemClick(int id) {
        // The action-bar home icon opens the left (primary) menu with animation, and menu_Right
        // opens the right (secondary) menu.
        if (id == android.R.id.home) {
            getSlidingMenu().showMenu(true);
        }
       // Touch right menu
        else if (id == R.id.menu_Right) {
            getSlidingMenu().showSecondaryMenu();
        } else if (id == R.id.menu_Search) {
            startActivity(new Intent(this, PlaceSearchActivity.class));
        } else if (id == R.id.menu_CheckIn) {
            startActivity(new Intent(this, PlaceToCheckInActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        rightMenuAdapter.selectHomePage(-1);
        // Mirrors the start-up rule: pages 0 and 1 highlight their child in the question group,
        // anything higher highlights the group alone; for example currentPosition 3 selects group
        // 2.
        if (currentPosition > 1) {
            leftMenuAdapter.selectGroup(2);
        }
        else
        {
            leftMenuAdapter.selectChild(2,homeSubItems.get(currentPosition));
        }
        // The token is read again because sign-in or sign-out may have happened on another screen;
        // the user details come from prefs.getUser().
        if(TextUtils.isEmpty(prefs.getAuthToken())){
            svChildSignIn.setVisibility(View.VISIBLE);
            lnUserDetails.setVisibility(View.GONE);
        }
        else{
            svChildSignIn.setVisibility(View.GONE);
            lnUserDetails.setVisibility(View.VISIBLE);
            showUserDetails(prefs.getUser());
        }
        City currentCity= ((MyApplication)getApplication()).getDaoSession().getCityDao().queryBuilder().
        where(CityDao.Properties.City_Id.eq(prefs.getCityId())).unique();
        if(currentCity!=null && tvCity!=null){
            tvCity.setText(currentCity.getCity());
        }
       // Closes a menu left open when the user navigated away from it.
       if(getSlidingMenu().isMenuShowing())
        toggle();
    }

    @Override
    public void onClick(View v) {
        // All six account panels are hidden and the back link shown first, so each case below only
        // has to reveal its own panel.
        lnUserDetails.setVisibility(View.GONE);
        svChildSignIn.setVisibility(View.GONE);
        svChildSignUp.setVisibility(View.GONE);
        lnInfo.setVisibility(View.GONE);
        svChildSignInInfo.setVisibility(View.GONE);
        svChildSignUpInfo.setVisibility(View.GONE);
        tvBack.setVisibility(View.VISIBLE);
        
        switch (v.getId()) {
        /* Sign out */
        case R.id.tvSignOut:
            // The sign-in form is shown before AppUtils.logout clears the session data.
            svChildSignIn.setVisibility(View.VISIBLE);
            AppUtils.logout(getApplicationContext());
            break;
        case R.id.tvForgotPass:
            svChildSignIn.setVisibility(View.VISIBLE);
            // The sign-in form stays visible behind the password dialog.
            SendPasswordDialogFragment fragment = new SendPasswordDialogFragment();
            fragment.setStyle(SendPasswordDialogFragment.STYLE_NORMAL, R.style.Theme_Dido_Dialog);
            fragment.show(getSupportFragmentManager(), null);
            break;
        case R.id.tvSignUp:
            svChildSignUp.setVisibility(View.VISIBLE);
            break;
        case R.id.btnSignInInfo:
            svChildSignInInfo.setVisibility(View.VISIBLE);
            String emailSignIn = edtEmailSignInInfo.getText().toString();
            String passSignIn = edtPassSignInInfo.getText().toString();
            // Checks run in this order: network, empty fields, password length under 8, then
            // e-mail format; the first failing check shows its toast and stops, e.g. a 7-character
            // password with a valid e-mail gets the length message.
            if(AppUtils.isNetworkAvailable(getApplicationContext())){
                if (TextUtils.isEmpty(emailSignIn) || TextUtils.isEmpty(passSignIn) ) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
                } else if (passSignIn.length() < 8) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
                } else if (!AppUtils.isValidEmail(emailSignIn)) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
                } else {
                    // The shared currentUser is overwritten in place and handed to the sign-in
                    // task.
                    currentUser.setEmail(emailSignIn);
                    currentUser.setPassword(passSignIn);
                    
                    signInFromInfo(currentUser);
                }
            }
            else{
                AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
            }
            break;
        case R.id.btnSignUpInfo:
            svChildSignUpInfo.setVisibility(View.VISIBLE);
            String emailSignUp = edtEmailSignUpInfo.getText().toString();
            String passSignUp = edtPassSignUpInfo.getText().toString();
            String passSignUpConfirm = edtPassSignUpConfirmInfo.getText().toString();
            
            // Sign-up adds a confirmation check before the length check, so "abcdefg" confirmed as
            // "abcdefh" reports the mismatch, not the length.
            if(AppUtils.isNetworkAvailable(getApplicationContext())){
                if (TextUtils.isEmpty(emailSignUp) || TextUtils.isEmpty(passSignUp) ||  TextUtils.isEmpty(passSignUpConfirm)) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
                } else if (!passSignUp.equals(passSignUpConfirm)) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.match_pass));
                } else if (passSignUp.length() < 8) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
                } else if (!AppUtils.isValidEmail(emailSignUp)) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
                } else {
                    currentUser.setEmail(emailSignUp);
                    currentUser.setPassword(passSignUp);
                    // The Info path stores the confirmation on the shared user as well; the other
                    // sign-up path passes it through the User constructor.
                    currentUser.setPasswordConfirm(passSignUpConfirm);
                    signUpFromInfo(currentUser);
                }
            }
            else{
                AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
            }
            
            break;
        case R.id.tvSignInInfo:
            svChildSignInInfo.setVisibility(View.VISIBLE);
            break;
        // Back always returns to the plain sign-in form.
        case R.id.tvBack:
            svChildSignIn.setVisibility(View.VISIBLE);
            break;
        case R.id.tvSignUpInfo:
            svChildSignUpInfo.setVisibility(View.VISIBLE);
            break;
        case R.id.btnSignInConfirm:
            svChildSignInInfo.setVisibility(View.VISIBLE);
            break;
        case R.id.btnSignUpConfirm:
            svChildSignUp.setVisibility(View.VISIBLE);
            break;
        case R.id.tvSignIn:
            svChildSignIn.setVisibility(View.VISIBLE);
            break;
        case R.id.btnSignUp:
            
            svChildSignUp.setVisibility(View.VISIBLE);
            String email = edtEmailSignUp.getText().toString();
            String pass = edtPassSignUp.getText().toString();
            String passConfirm = edtPassSignUpConfirm.getText().toString();
            
            // Same checks as the Info sign-up, but a fresh User is built from the three fields
            // instead of reusing currentUser.
            if(AppUtils.isNetworkAvailable(getApplicationContext())){
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(pass) || TextUtils.isEmpty(passConfirm)) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
                } else if (!pass.equals(passConfirm)) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.match_pass));
                } else if (pass.length() < 8) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
                } else if (!AppUtils.isValidEmail(email)) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
                } else {
                    signUpUser(new User(email, pass, passConfirm));
                }
            }
            else{
                AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
            }
            
            break;

        case R.id.btnSignIn:
            svChildSignIn.setVisibility(View.VISIBLE);
            String emailInfo = edtEmailSignIn.getText().toString();
            String passInfo = edtPassSignIn.getText().toString();
            
            // Same checks as the Info sign-in, with a new two-field User.
            if(AppUtils.isNetworkAvailable(this)){
                if (TextUtils.isEmpty(emailInfo) || TextUtils.isEmpty(passInfo) ) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.fill_info));
                } else if (passInfo.length() < 8) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.lenght_pass));
                } else if (!AppUtils.isValidEmail(emailInfo)) {
                    AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.email_valid));
                } else {
                    signInUser(new User(emailInfo, passInfo));
                }
            }
            else{
                AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
            }
           
           
            break;
        case R.id.imgFacebook:
            // The progress bar is shown while the Facebook login runs and the back link is hidden
            // so the panel cannot be left mid-login; showUserDetails hides the progress bar again.
            loadingProgress.setVisibility(View.VISIBLE);
            tvBack.setVisibility(View.GONE);
            facebookHelper.login(QuestionListActivity.this);
            // The callback receives this activity so it can continue the sign-in once Facebook
            // answers.
            facebookHelper.setListener(new FacebookLoginCallback(this));
            break;
        default:
            break;
        }
    }
    /**
     * Public, so code outside the class can switch the panel to the signed-in view; the name comes
     * from the given user, while points and avatar are read from prefs.
     */
    public void showUserDetails(User user) {
        lnUserDetails.setVisibility(View.VISIBLE);
        svChildSignIn.setVisibility(View.GONE);
        svChildSignUp.setVisibility(View.GONE);
        lnInfo.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
        tvBack.setVisibility(View.GONE);
        // Without a token only the panel switching above happens and the name, points and avatar
        // are left as they were.
        if (!TextUtils.isEmpty(prefs.getAuthToken())) {
               tvUserPoints.setText(String.valueOf(prefs.getPoints()) + " điểm");
            if (!TextUtils.isEmpty(user.getFirstName())) {
                if(!TextUtils.isEmpty(user.getLastName())){
                    tvUserName.setText(user.getLastName() + " " + user.getFirstName());
                } else {
                    tvUserName.setText(user.getFirstName());
                }
            } else {
                // show the part of the e-mail before the "@"
                String[] name = user.getEmail().split("@");
                tvUserName.setText(name[0]);
            }
            
            Logger.log("myPreferenceManager.getAvatar()",
                    "myPreferenceManager.getAvatar() = " + prefs.getAvatar());
            AppUtils.loadImage(imgAvatar, getApplicationContext(), prefs.getAvatar());
        }
    }

    @Override
    public void onTabChanged(int i,ActionBar.Tab tab, View view) {
       
    }
    
}
