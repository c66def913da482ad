/*
 * Runs a place-browsing screen built from a ViewPager of six tabbed place lists, a left sliding
 * menu for navigation and account forms, and a right menu of user actions. onCreate must call
 * setupPager, setupTabs and initViews in that order: tabs need the pager, and initViews moves the
 * pager and highlights the left menu only after the tabs exist. The starting tab comes from the
 * "position" intent extra, is kept in selectedIndex and is highlighted again in onResume. onClick
 * switches between the account panels and hands checked sign-in or sign-up input to background
 * tasks, while Facebook login results arrive through onActivityResult.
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
import garnofen.com.dido.fragment.PlaceListHotFragment;
import garnofen.com.dido.fragment.PlaceListLikeFragment;
import garnofen.com.dido.fragment.PlaceListNearMeFragment;
import garnofen.com.dido.fragment.PlaceListNewFragment;
import garnofen.com.dido.fragment.PlaceListRateFragment;
import garnofen.com.dido.fragment.PlaceListReviewFragment;
import garnofen.com.dido.fragment.SendPasswordDialogFragment;
import garnofen.com.dido.fragment.SettingsDialogFragment;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookHelper;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;

/**
 * Acts as the click listener for the account panels, the child and group listener for both
 * expandable menus, the action-bar menu item handler and the tab change listener, so each of these
 * callbacks is handled in this class.
 */
public class PlaceListActivity extends SherlockSlideBarBaseActivity implements
	View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
	IMenuItemClick ,OnTabChangeListener{
    
    /**
     * Set in initActionBar and read by setupTabs, so it must be assigned before setupTabs runs or
     * creating the first tab will fail.
     */
    private ActionBar actionBar;

    private ViewPager pager;
    /**
     * Zero-based tab index from the intent; for example position 4 opens the fifth tab added in
     * setupTabs. It has no range check here.
     */
    private int initialPosition;
    TabPagerAdapter tabAdapter;

    /**
     * Holds only three entries, one for each of the first three tabs, so any index above 2 has no
     * matching entry.
     */
    private ArrayList<ItemDisplay> placeTabItems = new ArrayList<ItemDisplay>();
    private ArrayList<ItemDisplay> settingsItems = new ArrayList<ItemDisplay>();
    ArrayList<ItemDisplay> questionItems = new ArrayList<ItemDisplay>();
    AppPreferences sessionManager;
    TextView cityView;
    
    // Left menu//////////////////////////////////////////////////////////////////////////
    private ExpandableListView leftList;
    ExpandableMenuAdapter leftAdapter;
    
    // Right menu//////////////////////////////////////////////////////////////////////////
    private ExpandableListView rightList;
    private MenuExpandableAdapter rightAdapter;
    
    //view in left expan child
    private ImageView avatarImage;
    private EditText emailSignInView;
    EditText passSignInView;
    private EditText emailSignUpView;
    private EditText passSignUpView;
    EditText passSignUpConfirmView;
    private TextView userNameView;
    private TextView userPointsView;
    TextView backView;
    ScrollView signUpScroll;
    ScrollView signInScroll;
    
    //view add points
    ScrollView signUpInfoScroll;
    ScrollView signInInfoScroll;
    private EditText emailSignUpInfoView;
    private EditText passSignUpInfoView;
    EditText passSignUpConfirmInfoView;
    private EditText emailSignInInfoView;
    EditText passSignInInfoView;
    private LinearLayout userDetailsLayout;
    LinearLayout infoLayout;
    
    ProgressBar loadingProgress;

    private FacebookHelper facebookLogin;

    /**
     * Copy of initialPosition that onResume uses to restore the left-menu highlight.
     */
    int selectedIndex;

    /**
     * One shared instance that both info forms in onClick fill in place before submitting, so a
     * sign-up after a sign-in reuses the email and password set earlier.
     */
    User user = new User();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The left menu layout has to be attached before initViews looks up the menu and account views
	// by id.
	setBehindContentView(R.layout.menu_left);
	setActionBarTitle("Địa điểm");
	// Falls back to 0, the first tab, when the extra is missing.
	initialPosition = getIntent().getIntExtra("position", 0);

	// Order matters: setupTabs builds tabs on the pager created here, and initViews calls
	// setCurrentItem only after the pages exist.
	setupPager();
	setupTabs();
	initViews();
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
    protected int setResourceMenu() {
	return R.menu.main_menu;
    }

    @Override
    protected int searchid() {
	return 0;
    }

    @Override
    protected SlidingMenu initSlidingMenu(SlidingMenu slidingmenu) {
	// Attaches the right menu layout as the secondary menu, which holds the list initViews finds
	// as expan_right; the method returns null rather than the menu it was given.
	slidingmenu.setSecondaryMenu(R.layout.menu_right);
	return null;
    }

    @Override
    protected ActionBar initActionBar(ActionBar actionBar) {
	// Keeps the bar for setupTabs; tab navigation mode is needed for the tabs added there to be
	// shown.
	this.actionBar = actionBar;
	actionBar.setDisplayHomeAsUpEnabled(false);

	actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

	return null;
    }

    @Override
    protected int setIconActionBar() {
	return R.drawable.leftmenu_btn;
    }

    /*
     * ---------------------------------INIT HERE-----------------------------
     */

    /**
     *  set up view pager .
     */
    private void setupPager() {
	// The pager is built in code, so it is given its resource id here before it becomes the whole
	// content view.
	pager = new ViewPager(this);
	pager.setId(R.id.pager);
	setContentView(pager);
    }

    /**
     *  set up tab with view pager .
     */
    private void setupTabs() {

	// Each tab is registered with the adapter along with its fragment class and no arguments, and
	// the adapter also listens for tab selection. Page indexes follow the order of the addTab
	// calls, 0 to 5, and both initialPosition and onChildClick use that same order.
	tabAdapter = new TabPagerAdapter(this, pager);
	// Tab changes are reported back to this activity, but onTabChanged does nothing with them.
	tabAdapter.addListener(this);
	ActionBar.Tab tab;

	// near me
	tab = actionBar.newTab();
	tab.setText("Gần tôi");
	tabAdapter.addTab(tab, PlaceListNearMeFragment.class, null);
	tab.setTabListener(tabAdapter);

	// hot
	tab = actionBar.newTab();
	tab.setText("Hấp dẫn");
	tabAdapter.addTab(tab, PlaceListHotFragment.class, null);
	tab.setTabListener(tabAdapter);

	// new
	tab = actionBar.newTab();
	tab.setText("Địa điểm mới");
	tabAdapter.addTab(tab, PlaceListNewFragment.class, null);
	tab.setTabListener(tabAdapter);
	
	// like
	tab = actionBar.newTab();
	tab.setText("Yêu Thích");
	tabAdapter.addTab(tab, PlaceListLikeFragment.class, null);
	tab.setTabListener(tabAdapter);
	
	// review
	tab = actionBar.newTab();
	tab.setText("Nhiều Đánh Giá");
	tabAdapter.addTab(tab, PlaceListReviewFragment.class, null);
	tab.setTabListener(tabAdapter);
	
	// rate
	tab = actionBar.newTab();
	tab.setText("Điểm Cao Nhất");
	tabAdapter.addTab(tab, PlaceListRateFragment.class, null);
	tab.setTabListener(tabAdapter);
	
    }

    /**
     *  init all view .
     */
    private void initViews() {
    	// Builds both menus, fills the account panel from the stored session and wires every click
    	// target; it relies on the pager and tabs already existing.
    	facebookLogin = new FacebookHelper();
    	sessionManager = new AppPreferences(this);
    	
		leftList = (ExpandableListView) findViewById(R.id.expan_left);
		leftList.setOnGroupClickListener(this);
		leftList.setOnChildClickListener(this);
		// Cap nhat text thanh pho cho TextView
		cityView=(TextView) findViewById(R.id.tvCity);
		// Finds the city whose City_Id matches the stored city id; when none matches, the null
		// check leaves the label as the layout set it.
		City city = ((MyApplication) getApplication()).getDaoSession().getCityDao().queryBuilder().where(CityDao.Properties.City_Id.eq(sessionManager.getCityId()))
				.unique();
		if (city != null) {
		    if (cityView != null) {
		    	cityView.setText(city.getCity());
		    }
		}
		// Khai bao gia tri group cho listview expandtation
		ItemExpend group0 = new ItemExpend("Trang chủ", 1);
		ItemExpend group1 = new ItemExpend("Địa điểm", 2);
		ItemExpend group2 = new ItemExpend("Hỏi đáp", 3);
		ItemExpend group3 = new ItemExpend("Khác", 4);
		
		//// Khai bao gia tri tam thoi trong mang
		placeTabItems.add(new ItemDisplay("Gần tôi", 1, false));
		placeTabItems.add(new ItemDisplay("Hấp dẫn", 2, false));
		placeTabItems.add(new ItemDisplay("Địa điểm mới", 3, false));

		questionItems.add(new ItemDisplay("Gần tôi", 1, false));
		questionItems.add(new ItemDisplay("Mới nhất", 2, false));
		questionItems.add(new ItemDisplay("Tìm kiếm", 3, false));

		settingsItems.add(new ItemDisplay("Cài đặt", 1, false));
		settingsItems.add(new ItemDisplay("Quy định và bảo mật", 2, false));

		//// them gia tri khoi tao vao group
		group1.setChildren(placeTabItems);
		group2.setChildren(questionItems);
		group3.setChildren(settingsItems);

		ArrayList<ItemExpend> groups = new ArrayList<ItemExpend>();
		groups.add(group0);
		groups.add(group1);
		groups.add(group2);
		groups.add(group3);
		leftAdapter = new ExpandableMenuAdapter(this, groups);
		leftList.setAdapter(leftAdapter);
		// All four groups start expanded; because onGroupClick always returns true, tapping a
		// header never collapses them.
		leftList.expandGroup(0);
		leftList.expandGroup(1);
		leftList.expandGroup(2);
		leftList.expandGroup(3);
		
		selectedIndex = initialPosition;
		
		// Highlights the child for the starting tab; positions 3 to 5 match no child, so nothing
		// is highlighted for them.
		switch (initialPosition) {
		case 0:
		    leftAdapter.selectChild(1, placeTabItems.get(0));
		    break;
		case 1:
		    leftAdapter.selectChild(1, placeTabItems.get(1));
		    break;
		case 2:
		    leftAdapter.selectChild(1, placeTabItems.get(2));
		    break;

		default:
		    break;
		}
		
		if (pager != null) {
		    pager.setCurrentItem(initialPosition);
		    // The listener is given this activity, which keeps the fields it can reach tied to
		    // this screen.
		    pager.setOnPageChangeListener(new PlaceListPageChangeListener(this));
		}
		
		//View 
		avatarImage = (ImageView) findViewById(R.id.imgAvatar);
		signUpScroll=(ScrollView) findViewById(R.id.svChildSignUp);
		signInScroll=(ScrollView) findViewById(R.id.svChildSignIn);
		signUpInfoScroll=(ScrollView) findViewById(R.id.svChildSignUpInfo);
		signInInfoScroll=(ScrollView) findViewById(R.id.svChildSignInInfo);
		userDetailsLayout = (LinearLayout) findViewById(R.id.lnUserDetails);
		infoLayout = (LinearLayout) findViewById(R.id.lnInfo);
		emailSignInView = (EditText) findViewById(R.id.edtEmailSignIn);
		passSignInView = (EditText) findViewById(R.id.edtPassSignIn);
		userNameView = (TextView) findViewById(R.id.tvUserName);
		userPointsView = (TextView) findViewById(R.id.tvUserPoints);
		backView = (TextView) findViewById(R.id.tvBack);
		emailSignUpView = (EditText) findViewById(R.id.edtEmailSignUp);
		passSignUpConfirmView = (EditText) findViewById(R.id.edtPassSignUpConfirm);
		passSignUpView = (EditText) findViewById(R.id.edtPassSignUp);
		emailSignUpInfoView = (EditText) findViewById(R.id.edtEmailSignUpInfo);
		passSignUpConfirmInfoView = (EditText) findViewById(R.id.edtPassSignUpConfirmInfo);
		passSignUpInfoView = (EditText) findViewById(R.id.edtPassSignUpInfo);
		emailSignInInfoView = (EditText) findViewById(R.id.edtEmailSignInInfo);
		passSignInInfoView = (EditText) findViewById(R.id.edtPassSignInInfo);
		// An empty auth token means signed out and shows the sign-in panel; otherwise the user
		// details panel is shown.
		if (TextUtils.isEmpty(sessionManager.getAuthToken())) {
			signInScroll.setVisibility(View.VISIBLE);
		    
		} else {
		    userDetailsLayout.setVisibility(View.VISIBLE);
		}

		// The displayed name is last name plus first name when both exist, the first name alone
		// when only that exists, and otherwise the part of the stored email before the first "@".
		if (!TextUtils.isEmpty(sessionManager.getAuthToken())) {
		    if (!TextUtils.isEmpty(sessionManager.getFirstName())) {
			if (!TextUtils.isEmpty(sessionManager.getLastName())) {
			    userNameView.setText(sessionManager.getLastName() + " "
				    + sessionManager.getFirstName());
			} else {
			    userNameView.setText(sessionManager.getFirstName());
			}
		    } else {
			String userNames = sessionManager.getEmail();
			String[] separated = userNames.split("@");
			userNameView.setText(separated[0]);
		    }
		    // Points are shown with the " điểm" suffix, and the back link is hidden because the
		    // details panel is the top level.
		    userPointsView.setText(sessionManager.getPoints() + " điểm");
		    backView.setVisibility(View.GONE);
		    // load avatar
		    AppUtils.loadImage(avatarImage, getApplicationContext(),
			    sessionManager.getAvatar());
		}

		// Right menu
		rightList = (ExpandableListView) findViewById(R.id.expan_right);
		// Only group clicks are wired for the right list, since its groups have no children.
		rightList.setOnGroupClickListener(this);

		// Khai bao du lieu cho menu phai
		ItemExpend groupRight1 = new ItemExpend("Điạ điểm yêu thích", 1);
		ItemExpend groupRight2 = new ItemExpend("Câu hỏi đã tạo", 2);
		ItemExpend groupRight6 = new ItemExpend("Tạo câu hỏi", 3);
		ItemExpend groupRight3 = new ItemExpend("Hoạt động", 4);
		ItemExpend groupRight5 = new ItemExpend("Thiết lập tài khoản", 6);
		ItemExpend groupRight4 = new ItemExpend("Gửi địa điểm lên DiDo", 5);
		ArrayList<ItemExpend> groupsRight = new ArrayList<ItemExpend>();
		groupsRight.add(groupRight1);
		groupsRight.add(groupRight6);
		groupsRight.add(groupRight2);
		groupsRight.add(groupRight3);
		groupsRight.add(groupRight4);
		groupsRight.add(groupRight5);
		rightAdapter = new MenuExpandableAdapter(this, groupsRight);
		rightList.setAdapter(rightAdapter);
		loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
		// Events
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

    /**
     * ---------------------------------Cap nhat Thanh Pho-----------------------------
     * */
    @Override
    protected void onResume() {
	super.onResume();
	
	// Passes -1, which matches no right-menu group position, before the left highlight is restored
	// below.
	rightAdapter.selectHomePage(-1);
	// Indexes 3 to 5 have no entry in placeTabItems, so the whole Places group is highlighted
	// instead; for example selectedIndex 4 goes to selectGroup(1), while 1 selects the second
	// child.
	if (selectedIndex > 2) {
	    leftAdapter.selectGroup(1);
	} else {
	    leftAdapter.selectChild(1, placeTabItems.get(selectedIndex));
	}

	// The token is read again on each resume, and the matching panel is shown while the other is
	// hidden.
	if (TextUtils.isEmpty(sessionManager.getAuthToken())) {
	    signInScroll.setVisibility(View.VISIBLE);
	    
	    userDetailsLayout.setVisibility(View.GONE);
	} else {
	    signInScroll.setVisibility(View.GONE);
	    userDetailsLayout.setVisibility(View.VISIBLE);
	    // Fills the details panel from the user that the session manager stores.
	    showUserDetails(sessionManager.getUser());
	}

	// Cap nhat text thanh pho cho TextView
	City city = ((MyApplication) getApplication()).getDaoSession().getCityDao().queryBuilder().where(CityDao.Properties.City_Id.eq(sessionManager.getCityId()))
		.unique();
	if (city != null) {
	    if (cityView != null) {
		cityView.setText(city.getCity());
	    }
	}
	
	// close left bar if menu showing
	if (getSlidingMenu().isMenuShowing()) {
	    toggle();
	}
	
    }

    /*
     * ---------------------------------ONCLICK HERE-----------------------------
     * ----------------
     */
    @Override
    public void onClick(View v) {
    	
    	// Every click starts by hiding all six account panels and showing the back link; each case
    	// then shows only its own panel. Cases that fail a check show their panel before they
    	// return, so the form the toast refers to stays on screen.
    	userDetailsLayout.setVisibility(View.GONE);
    	signInScroll.setVisibility(View.GONE);
    	signUpScroll.setVisibility(View.GONE);
    	infoLayout.setVisibility(View.GONE);
    	signInInfoScroll.setVisibility(View.GONE);
    	signUpInfoScroll.setVisibility(View.GONE);
    	backView.setVisibility(View.VISIBLE);
    	
		switch (v.getId()) {
			case R.id.tvSignOut:
			    signInScroll.setVisibility(View.VISIBLE);
			    // The sign-in panel is shown before the stored session is cleared through
			    // AppUtils.
			    AppUtils.logout(getApplicationContext());
			    break;
	
			case R.id.tvForgotPass:
			    signInScroll.setVisibility(View.VISIBLE);
			    // Shows the password dialog with the app's dialog theme and no fragment tag, on
			    // top of the sign-in panel.
			    SendPasswordDialogFragment s = new SendPasswordDialogFragment();
			    s.setStyle(0, R.style.Theme_Dido_Dialog);
			    s.show(getSupportFragmentManager(), null);
			    break;
	
			case R.id.tvSignUp:
				signUpScroll.setVisibility(View.VISIBLE);
			    break;
	
			// Checks run in this order: network, empty fields, password of at least 8 characters,
			// then email format. Only the first failure is reported; a 7-character password with a
			// bad email shows only the length message.
			case R.id.btnSignIn: 
				signInScroll.setVisibility(View.VISIBLE);
			    String emailSignIn = emailSignInView.getText().toString();
			    String passSignIn = passSignInView.getText().toString();
	
			    if (AppUtils.isNetworkAvailable(this)) {
	
				if (TextUtils.isEmpty(emailSignIn)
					|| TextUtils.isEmpty(passSignIn)) {
				    AppUtils.showToast(
					    getApplicationContext(),
					    getApplicationContext().getString(
						    R.string.fill_info));
				    return;
	
				} else {
				    
				    if (passSignIn.length() < 8) {
					AppUtils.showToast(getApplicationContext(),
						getApplicationContext()
							.getString(R.string.lenght_pass));
					return;
				    }
				    
				    if (!AppUtils.isValidEmail(emailSignIn)) {
					AppUtils.showToast(getApplicationContext(),
						getApplicationContext().getString(
							R.string.email_valid));
					return;
				    }
				    // This break is the only way out of the case without returning; every failed
				    // check ends with return.
				    submitSignIn(new User(emailSignIn, passSignIn));
				    break;
				}
	
			    } else {
				AppUtils.showToast(getApplicationContext(),
				getApplicationContext().getString(R.string.check_connect));
				return;
			 }
	
			// Shows the spinner and hides the back link while the Facebook login runs; the result
			// comes through PlaceListFacebookCallback and onActivityResult.
			case R.id.imgFacebook: 
				loadingProgress.setVisibility(View.VISIBLE);
				backView.setVisibility(View.GONE);
			    facebookLogin.login(this);
			    facebookLogin
				    .setListener(new PlaceListFacebookCallback(this));
			    break;
	
			// Sign-up adds one check before length and email: the two passwords must be equal. For
			// example "abcdefgh" against "abcdefgi" shows the match_pass message, and the task
			// never starts.
			case R.id.btnSignUp: // dang ky sign up
				signUpScroll.setVisibility(View.VISIBLE);
			    String emailSignUp = emailSignUpView.getText().toString();
			    String passSignUp = passSignUpView.getText().toString();
			    String passSignUpConfirm = passSignUpConfirmView.getText().toString();
			    if (AppUtils.isNetworkAvailable(getApplicationContext())) {
	
				if (TextUtils.isEmpty(emailSignUp)
					|| TextUtils.isEmpty(passSignUp)
					|| TextUtils.isEmpty(passSignUpConfirm)) {
				    AppUtils.showToast(
					    getApplicationContext(),
					    getApplicationContext().getString(
						    R.string.fill_info));
				    return;
				}
				
				//lung khong khop
				if (!passSignUp.equals(passSignUpConfirm)) {
				    AppUtils.showToast(
					    getApplicationContext(),
					    getApplicationContext().getString(
						    R.string.match_pass));
				    return;
	
				} else {
				    if (passSignUp.length() < 8) {
					AppUtils.showToast(getApplicationContext(),
						getApplicationContext()
							.getString(R.string.lenght_pass));
					return;
				    }
				    if (!AppUtils.isValidEmail(emailSignUp)) {
					AppUtils.showToast(getApplicationContext(),
						getApplicationContext().getString(
							R.string.email_valid));
					return;
				    }
				    submitSignUp(new User(emailSignUp, passSignUp,
					    passSignUpConfirm));
				    break;
				}
	
			    } else {
				AppUtils.showToast(
					getApplicationContext(),
					getApplicationContext().getString(
						R.string.check_connect));
				return;
			    }
	
			case R.id.tvSignIn:
				signInScroll.setVisibility(View.VISIBLE);
			    break;
			    
			// These two buttons only switch panels: one to the info sign-in form and the other
			// back to the sign-up form.
			case R.id.btnSignInConfirm:
				signInInfoScroll.setVisibility(View.VISIBLE);
				break;
				
			case R.id.btnSignUpConfirm:
				signUpScroll.setVisibility(View.VISIBLE);
				break;
			
			case R.id.tvSignUpInfo:
				signUpInfoScroll.setVisibility(View.VISIBLE);
				break;

			// Runs the same checks as the main sign-in, but stores the values in the shared user
			// field and submits them through SocialLoginTask.
			case R.id.btnSignInInfo:
				 signInInfoScroll.setVisibility(View.VISIBLE);
				 
				 String emailSignInInfo = emailSignInInfoView.getText().toString();
		 		 String passSignInInfo = passSignInInfoView.getText().toString();

				 if (AppUtils.isNetworkAvailable(getApplicationContext())) {
				 if (TextUtils.isEmpty(emailSignInInfo)
						|| TextUtils.isEmpty(passSignInInfo)) {
					    AppUtils.showToast(getApplicationContext(),
						    getApplicationContext().getString(R.string.fill_info));
					    return;
						}
				 else {
					 	if (passSignInInfo.length() < 8) {
					 		AppUtils.showToast(getApplicationContext(),
						    getApplicationContext().getString(R.string.lenght_pass));
					 		return;
					 	}
					 	
					 	if (!AppUtils.isValidEmail(emailSignInInfo)) {
					 		AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(
								R.string.email_valid));
					 		return;
					 	}
					    user.setEmail(emailSignInInfo);
					    user.setPassword(passSignInInfo);
					    submitSignInInfo(user);
					    break;
					    }
				    } else {
					    AppUtils.showToast(
						    getApplicationContext(),
						    getApplicationContext().getString(
							    R.string.check_connect));
					    return;
					}
					// Runs the same checks as the main sign-up and also sets the confirmation on
					// the shared user before submitting it through RegisterTask3.
					case R.id.btnSignUpInfo:
					    signUpInfoScroll.setVisibility(View.VISIBLE);
					    String emailSignUpInfo = emailSignUpInfoView.getText().toString();
					    String passSignUpInfo = passSignUpInfoView.getText().toString();
					    String passSignUpConfirmInfo = passSignUpConfirmInfoView.getText().toString();
					    if (AppUtils.isNetworkAvailable(getApplicationContext())) {
			
						if (TextUtils.isEmpty(emailSignUpInfo)
							|| TextUtils.isEmpty(passSignUpInfo)
							|| TextUtils.isEmpty(passSignUpConfirmInfo)) {
						    AppUtils.showToast(
							    getApplicationContext(),
							    getApplicationContext().getString(
								    R.string.fill_info));
						    return;
						}
						
						//lung khong khop
						if (!passSignUpInfo.equals(passSignUpConfirmInfo)) {
						    AppUtils.showToast(
							    getApplicationContext(),
							    getApplicationContext().getString(
								    R.string.match_pass));
						    return;
			
						} else {
						    if (passSignUpInfo.length() < 8) {
							AppUtils.showToast(getApplicationContext(),
								getApplicationContext()
									.getString(R.string.lenght_pass));
							return;
						    }
						    if (!AppUtils.isValidEmail(emailSignUpInfo)) {
							AppUtils.showToast(getApplicationContext(),
								getApplicationContext().getString(
									R.string.email_valid));
							return;
						    }
						    user.setEmail(emailSignUpInfo);
						    user.setPassword(passSignUpInfo);
						    user.setPasswordConfirm(passSignUpConfirmInfo);
						    submitSignUpInfo(user);
						    break;
						}
			
					    } else {
						AppUtils.showToast(
							getApplicationContext(),
							getApplicationContext().getString(
								R.string.check_connect));
						return;
					    }
			// Back always returns to the sign-in panel.
			case R.id.tvBack:
			     signInScroll.setVisibility(View.VISIBLE);
			     break;
			case R.id.tvSignInInfo:
				signInInfoScroll.setVisibility(View.VISIBLE);
				break;
			    
		}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	super.onCreateOptionsMenu(menu);
		return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
	    int groupPosition, int childPosition, long id) {
    	// Group 1 maps child positions 0 to 2 straight to pages 0 to 2. onPageSelected is also
    	// called directly on the adapter, and the menu is toggled closed afterward.
    	switch (groupPosition) {
		case 1:
		    ItemDisplay placeItem = leftAdapter.getChildItem(groupPosition,
			    childPosition);
		    placeItem.setPosition(childPosition);
		    if (pager != null) {
		    	pager.setCurrentItem(childPosition);
		    	tabAdapter.onPageSelected(childPosition);
		    }
		    leftAdapter.selectChild(groupPosition, placeItem);
		    toggle();
		    break;
	
		case 2:
		    ItemDisplay questionItem = leftAdapter.getChildItem(groupPosition,
			    childPosition);
		    questionItem.setPosition(childPosition);
		    leftAdapter.selectChild(groupPosition, questionItem);
		    // Children 0 and 1 open the question list with the child position as its "position"
		    // extra; child 2 opens question search.
		    if (childPosition < 2) {
			Intent intent = new Intent(this, QuestionListActivity.class);
			intent.putExtra("position", childPosition);
			startActivity(intent);
		    } else {
			startActivity(new Intent(this, QuestionSearchActivity.class));
		    }
			break;
		// Settings group: child 0 opens a non-cancelable settings dialog whose listener is tied to
		// this activity, and child 1 opens DiDoCondition. Both return right away.
		case 3:
		    ItemDisplay item = leftAdapter.getChildItem(groupPosition,
			    childPosition);
		    item.setPosition(childPosition);
		    leftAdapter.selectChild(groupPosition, item);
		    switch (childPosition) {
			case 0:

	
			    SettingsDialogFragment dialog = new SettingsDialogFragment();
			    dialog.show(getSupportFragmentManager(), null);
			    dialog.setCancelable(false);
			    dialog.setListener(new PlaceListCitySelectedListener(this));
			    return false;

			case 1:
			    startActivity(new Intent(this, DiDoCondition.class));
			    return false;

			default:
			    break;
		    }

		default:
		    break;
    	}
    	// Returns false on every path.
    	return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
	    int groupPosition, long id) {

	// Both menus share this handler, so it branches on the id of the list that was clicked.
	switch (parent.getId()) {
	case R.id.expan_left:
	    // Only the Home header navigates; FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity
	    // forward and removes the activities above it.
	    if (groupPosition == 0) {
		leftAdapter.selectGroup(0);
		Intent intent = new Intent(this, HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	    }
	    break;
	case R.id.expan_right:
	    rightAdapter.selectHomePage(groupPosition);
	    switch (groupPosition) {
	    case 0:
		startActivity(new Intent(this, UserPlaceLikedActivity.class));
		break;
	    case 1:
		startActivity(new Intent(this, QuestionMakeActivity.class));
		break;
	    case 2:
		startActivity(new Intent(this, UserQuestionActivity.class));
		break;
	    case 3:
		startActivity(new Intent(this, UserActivitiesActivity.class));
		break;
	    case 4:
		startActivity(new Intent(this, AddPlaceActivity.class));
		break;
	    case 5:
		startActivity(new Intent(this, UserSettingsActivity.class));
		break;

	    default:
		break;
	    }

	    break;

	default:
	    break;
	}
	// Returning true consumes the click, so the list never expands or collapses groups on its own.
	return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

	// The hardware menu key toggles the sliding menu, and the event is still passed to the
	// superclass.
	if (keyCode == KeyEvent.KEYCODE_MENU) {
	    toggle();
	}
	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onTabChanged(int tabPosition, ActionBar.Tab currentTab, View view) {
    }
    
    @Override
    public void OnMenuItemClick(int menuItemId) {
	// Home opens the left menu, menu_Right opens the secondary menu, and search and check-in start
	// their own activities; other ids are ignored.
	if (menuItemId == android.R.id.home) {
	    getSlidingMenu().showMenu(true);
	} else if (menuItemId == R.id.menu_Right) {
	    getSlidingMenu().showSecondaryMenu();
	} else if (menuItemId == R.id.menu_Search) {
	    startActivity(new Intent(this, PlaceSearchActivity.class));
	} else if (menuItemId == R.id.menu_CheckIn) {
	    startActivity(new Intent(this, PlaceToCheckInActivity.class));
	}
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);

	// Passes activity results to the active Facebook session so that a login started through
	// FacebookHelper can finish; nothing is passed when no session exists.
	if (Session.getActiveSession() != null) {
	    Session.getActiveSession().onActivityResult(this, requestCode,
		    resultCode, data);
	}
    }

    /*
     * ------------------------------Show UserDetail----------------------------
     * ----------------
     */
    public void showUserDetails(User user) {
    	// Shows the details panel and hides the sign-in and sign-up panels, the info layout, the
    	// spinner and the back link. The name comes from the user argument, but points and avatar
    	// come from the session manager. The text is filled only while a token is stored.
    	userDetailsLayout.setVisibility(View.VISIBLE);
    	signInScroll.setVisibility(View.GONE);
    	signUpScroll.setVisibility(View.GONE);
    	infoLayout.setVisibility(View.GONE);
    	loadingProgress.setVisibility(View.GONE);
    	backView.setVisibility(View.GONE);
    	
    if (!TextUtils.isEmpty(sessionManager.getAuthToken())) {
		userPointsView.setText(sessionManager.getPoints() + " điểm");
		if (!TextUtils.isEmpty(user.getFirstName())) { // firstName
		    if (!TextUtils.isEmpty(user.getLastName())) {// lastName
			userNameView.setText(user.getLastName() + " "
				+ user.getFirstName());
		    } else {
			userNameView.setText(user.getFirstName());
		    }
		} else {
		    // With no first name, the part of the email before the first "@" is shown, just as in
		    // initViews.
		    String userNames = user.getEmail();
		    String[] separated = userNames.split("@");
		    userNameView.setText(separated[0]);
		}
		// load avatar
		Logger.debug("myPreferenceManager.getAvatar()",
			"myPreferenceManager.getAvatar() = "
				+ sessionManager.getAvatar());
		AppUtils.loadImage(avatarImage, getApplicationContext(),
			sessionManager.getAvatar());
	    } 
    }

    
    /*
     * ------------------------------SubmitSignIn----------------------------
     * ----------------
     */
    private void submitSignIn(User user) {

	// Sign-in runs in LoginTask, which is given this activity and the checked user.
	LoginTask loginTask = new LoginTask(this, user);

	loginTask.execute();

    }

    /*
     * ------------------------------SubmitSignUp----------------------------
     * ----------------
     */
    private void submitSignUp(User user) {

	// Sign-up runs in RegisterTask2, which is given this activity and the checked user with its
	// confirmation.
	RegisterTask2 registerTask = new RegisterTask2(this, user);

	registerTask.execute();

    }

    /*
     * ------------------------------Facebook Login----------------------------
     * ----------------
     */
    final void submitFacebookLogin(User user) {

	// Package-visible, so classes in this package can start the Facebook-based login with a built
	// user; it runs in LoginTask2.
	LoginTask2 loginTask = new LoginTask2(this, user);

	loginTask.execute();

    }
    
    /*
     * ------------------------------SubmitSignIn Info----------------------------
     * ----------------
     */
    private void submitSignInInfo(User user) {

	// The info sign-in form is submitted through SocialLoginTask with the shared user field.
	SocialLoginTask loginTask = new SocialLoginTask(this, user);

	loginTask.execute();

    }
    
    /*
     * ------------------------------SubmitSignUp Info----------------------------
     * ----------------
     */
    private void submitSignUpInfo(User user) {

	// The info sign-up form is submitted through RegisterTask3 with the shared user field.
	RegisterTask3 registerTask = new RegisterTask3(this, user);

	registerTask.execute();

    }
}
