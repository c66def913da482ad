/*
 * Shows one place, picked by the "placeId" intent extra, with its details, rating breakdown and
 * reviews, inside a sliding-menu screen. The left drawer holds navigation plus an account panel,
 * and the right drawer holds per-user shortcuts. onCreate inflates both layouts, then setupViews
 * builds the drawers and the account panel, and setupPlaceViews binds the place widgets, attaches
 * separate listener objects and starts LoadPlaceTask. onResume re-reads sign-in state and city
 * from AppPreferences and starts LoadReviewTask. The account panel is a set of sections that
 * onClick switches between by hiding all of them and then showing one, and valid form input is
 * handed to async tasks as a User.
 */
package garnofen.com.dido.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.facebook.Session;
import com.cydero.helper.SherlockSlideBarBaseActivity;
import com.cydero.interfaces.IMenuItemClick;
import com.cydero.interfaces.ISearchTextChange;
import com.cydero.slidingmenu.lib.SlidingMenu;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.ExpandableMenuAdapter;
import garnofen.com.dido.adapter.MenuExpandableAdapter;
import garnofen.com.dido.adapter.ReviewActionListener;
import garnofen.com.dido.adapter.ReviewAdapter;
import garnofen.com.dido.caching.ImageLoadingHelper;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.FacebookEntity;
import garnofen.com.dido.entities.ItemDisplay;
import garnofen.com.dido.entities.ItemExpend;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Review;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.enums.ReportType;
import garnofen.com.dido.fragment.ReportDialogFragment;
import garnofen.com.dido.fragment.SendPasswordDialogFragment;
import garnofen.com.dido.fragment.SettingsDialogFragment;
import garnofen.com.dido.fragment.UserOtherProfileDialogFragment;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookHelper;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;

/**
 * The activity is its own listener for several sources: View clicks for the account panel and the
 * report link, group and child clicks from both drawers, action bar items through IMenuItemClick,
 * and delete, report and profile requests from review rows through ReviewActionListener. Many
 * fields are package-visible rather than private, which lets the task and listener classes built
 * with this activity reach them.
 */
public class PlaceDetailActivity extends SherlockSlideBarBaseActivity
		implements View.OnClickListener,
		android.widget.ExpandableListView.OnChildClickListener,
		android.widget.ExpandableListView.OnGroupClickListener,
		IMenuItemClick, ReviewActionListener {

	private ExpandableListView leftMenu;
	private ExpandableListView rightMenu;
	/**
	 * Child rows for left-menu groups 1, 2 and 3; setupViews appends to these lists, so it must
	 * run only once per instance, as onCreate does.
	 */
	private ArrayList<ItemDisplay> recentItems = new ArrayList<ItemDisplay>();
	private ArrayList<ItemDisplay> sortItems = new ArrayList<ItemDisplay>();
	private ArrayList<ItemDisplay> settingsItems = new ArrayList<ItemDisplay>();
	ExpandableMenuAdapter leftMenuAdapter;
	MenuExpandableAdapter rightMenuAdapter;
	private ImageView avatarView;
	AppPreferences myPreferenceManager;
	private TextView userNameView;
	private TextView userPointsView;
	TextView backView;
	TextView cityView;
	ScrollView signUpScroll;
	ScrollView signInScroll;
	ScrollView signUpInfoScroll;
	ScrollView signInInfoScroll;
	private LinearLayout userDetailsLayout;
	LinearLayout infoLayout;
	ProgressBar loadingSpinner;
	private EditText signInEmailEdit;
	EditText signInPasswordEdit;
	private FacebookHelper facebookHelper;
	private EditText signUpEmailEdit;
	private EditText signUpPasswordEdit;
	EditText signUpConfirmEdit;
	private EditText signUpInfoEmailEdit;
	private EditText signUpInfoPasswordEdit;
	EditText signUpInfoConfirmEdit;
	private EditText signInInfoEmailEdit;
	EditText signInInfoPasswordEdit;
	LinearLayout mainLayout;
	ProgressBar loadingProgress;
	Place place;
	/**
	 * Stays 0 when the launching intent carries no "placeId" extra; both LoadPlaceTask and the
	 * place report dialog rely on it.
	 */
	long placeId;
	ImageLoadingHelper imageLoader;
	private Button mapButton;
	private Button phoneButton;
	TextView descriptionView;
	TextView placeNameView;
	TextView addressView;
	TextView phoneView;
	TextView timeView;
	TextView dayOffView;
	TextView hasParkView;
	TextView saleOffView;
	TextView priceView;
	TableRow timeRow;
	TableRow phoneRow;
	TextView averagePointView;
	ImageView placeImageView;
	TextView productPointView;
	TextView servicePointView;
	TextView pricePointView;
	TextView spacePointView;
	ProgressBar productProgress;
	ProgressBar priceProgress;
	ProgressBar serviceProgress;
	ProgressBar spaceProgress;
	TextView likeCountView;
	TextView reviewCountView;
	TextView checkInCountView;
	Button likeButton;
	private Button reviewButton;
	private ImageView likeIconView;
	/**
	 * Tracks which look the like button has; toggleLike flips it together with the drawables, so
	 * the flag and the visuals change in step.
	 */
	boolean liked = false;
	ReviewAdapter reviewAdapter;
	private ListView reviewListView;
	/**
	 * ReviewAdapter is built over this same list instance in setupPlaceViews.
	 */
	ArrayList<Review> reviews = new ArrayList<Review>();
	/**
	 * One User shared by the Info sign-in and Info sign-up forms; each submit overwrites email and
	 * password, but only sign-up sets the confirmation, so a sign-in after a sign-up still carries
	 * the old confirmation value.
	 */
	User user = new User();
	boolean loadPending = false;
	TextView moreReviewView;

	/**
	 * Builds the left drawer (city label, four navigation groups, account panel) and the right
	 * drawer, then routes every account-panel control to onClick. Needs both content layouts set
	 * first, since every lookup goes through findViewById.
	 */
	private void setupViews() {
		facebookHelper = new FacebookHelper();
		myPreferenceManager = new AppPreferences(this);

		// Left Menu
		leftMenu = (ExpandableListView) findViewById(R.id.expan_left);
		leftMenu.setOnGroupClickListener(this);
		leftMenu.setOnChildClickListener(this);
		cityView = (TextView) findViewById(R.id.tvCity);
		//get city from myPreferenceManager
		City mCurrentCity = ((MyApplication) getApplication()).getDaoSession()
				.getCityDao().queryBuilder()
				.where(CityDao.Properties.City_Id
						.eq(myPreferenceManager.getCityId())).unique();
		// greenDAO's unique() yields null when no city row matches the stored id, for example
		// before a city has been chosen, so the label is left unchanged then; the view is
		// null-checked as well.
		if (mCurrentCity != null && cityView != null) {
			cityView.setText(mCurrentCity.getCity());
		}
		// Group 0 gets no children; onGroupClick treats a tap on it as a jump to HomeActivity,
		// while groups 1 to 3 act through their children in onChildClick.
		ItemExpend homePage = new ItemExpend("Trang chủ", 1);
		ItemExpend placePage = new ItemExpend("Địa điểm", 2);
		ItemExpend askPage = new ItemExpend("Hỏi đáp", 3);
		ItemExpend otherPage = new ItemExpend("Khác", 4);

		recentItems.add(new ItemDisplay("Gần tôi", 1, false));
		recentItems.add(new ItemDisplay("Hấp dẫn", 2, false));
		recentItems.add(new ItemDisplay("Địa điểm mới", 3, false));

		sortItems.add(new ItemDisplay("Gần tôi", 1, false));
		sortItems.add(new ItemDisplay("Mới nhất", 2, false));
		sortItems.add(new ItemDisplay("Tìm kiếm", 3, false));

		settingsItems.add(new ItemDisplay("Cài đặt", 1, false));
		settingsItems.add(new ItemDisplay("Quy định và bảo mật", 2, false));

		placePage.setChildren(recentItems);
		askPage.setChildren(sortItems);
		otherPage.setChildren(settingsItems);
		ArrayList<ItemExpend> itemPages = new ArrayList<ItemExpend>();
		itemPages.add(homePage);

		itemPages.add(placePage);
		itemPages.add(askPage);
		itemPages.add(otherPage);

		leftMenuAdapter = new ExpandableMenuAdapter(PlaceDetailActivity.this,
				itemPages);
		leftMenu.setAdapter(leftMenuAdapter);
		// All four groups are expanded up front; because onGroupClick always returns true, taps on
		// a group header are consumed and never collapse it.
		leftMenu.expandGroup(0);
		leftMenu.expandGroup(1);
		leftMenu.expandGroup(2);
		leftMenu.expandGroup(3);

		// Sign In, Sign Up, User Info
		avatarView = (ImageView) findViewById(R.id.imgAvatar);
		signUpScroll = (ScrollView) findViewById(R.id.svChildSignUp);
		signInScroll = (ScrollView) findViewById(R.id.svChildSignIn);
		signUpInfoScroll = (ScrollView) findViewById(R.id.svChildSignUpInfo);
		signInInfoScroll = (ScrollView) findViewById(R.id.svChildSignInInfo);
		userDetailsLayout = (LinearLayout) findViewById(R.id.lnUserDetails);
		infoLayout = (LinearLayout) findViewById(R.id.lnInfo);
		signInEmailEdit = (EditText) findViewById(R.id.edtEmailSignIn);
		signInPasswordEdit = (EditText) findViewById(R.id.edtPassSignIn);
		userNameView = (TextView) findViewById(R.id.tvUserName);
		userPointsView = (TextView) findViewById(R.id.tvUserPoints);
		backView = (TextView) findViewById(R.id.tvBack);
		signUpEmailEdit = (EditText) findViewById(R.id.edtEmailSignUp);
		signUpConfirmEdit = (EditText) findViewById(R.id.edtPassSignUpConfirm);
		signUpPasswordEdit = (EditText) findViewById(R.id.edtPassSignUp);
		signUpInfoEmailEdit = (EditText) findViewById(R.id.edtEmailSignUpInfo);
		signUpInfoConfirmEdit = (EditText) findViewById(R.id.edtPassSignUpConfirmInfo);
		signUpInfoPasswordEdit = (EditText) findViewById(R.id.edtPassSignUpInfo);
		signInInfoEmailEdit = (EditText) findViewById(R.id.edtEmailSignInInfo);
		signInInfoPasswordEdit = (EditText) findViewById(R.id.edtPassSignInInfo);

		// An empty auth token means signed out, so the sign-in form is shown; otherwise the user
		// details section is shown.
		if (TextUtils.isEmpty(myPreferenceManager.getAuthToken())) {
			signInScroll.setVisibility(View.VISIBLE);
		} else {
			userDetailsLayout.setVisibility(View.VISIBLE);
		}

		// Display name rule: with no first name, the part of the stored email before "@" is used
		// (an email "abc@site" shows "abc"); with a first name F and no last name, "F"; with both,
		// "L F", last name first.
		if (!TextUtils.isEmpty(myPreferenceManager.getAuthToken())) {
			if (TextUtils.isEmpty(myPreferenceManager.getFirstName())) {
				String userName = myPreferenceManager.getEmail();
				String[] emailNames = userName.split("@");
				userNameView.setText(emailNames[0]);
			} else {
				if (TextUtils.isEmpty(myPreferenceManager.getLastName())) {
					userNameView.setText(myPreferenceManager.getFirstName());
				} else {
					userNameView.setText(myPreferenceManager.getLastName()
							+ " " + myPreferenceManager.getFirstName());
				}
			}
			userPointsView
					.setText(String.valueOf(myPreferenceManager.getPoints())
							+ " điểm");
			// The back link is only useful while moving between sign-in and sign-up forms, so it
			// is hidden for a signed-in user.
			backView.setVisibility(View.GONE);

			AppUtils.loadImage(avatarView, getApplicationContext(),
					myPreferenceManager.getAvatar());
		}
		// Right Menu
		rightMenu = (ExpandableListView) findViewById(R.id.expan_right);
		rightMenu.setOnGroupClickListener(this);
		ItemExpend liked = new ItemExpend("Điạ điểm yêu thích", 1);
		ItemExpend askCreated = new ItemExpend("Câu hỏi đã tạo", 2);
		ItemExpend createQuestion = new ItemExpend("Tạo câu hỏi", 3);
		ItemExpend activity = new ItemExpend("Hoạt động", 4);
		ItemExpend addPlace = new ItemExpend("Thiết lập tài khoản", 6);
		ItemExpend setting = new ItemExpend("Gửi địa điểm lên DiDo", 5);

		// The positions in this list, not the numeric ids given to ItemExpend, are what
		// onGroupClick switches on, so reordering these adds changes which activity each entry
		// opens.
		ArrayList<ItemExpend> itemRightList = new ArrayList<ItemExpend>();
		itemRightList.add(liked);
		itemRightList.add(createQuestion);
		itemRightList.add(askCreated);
		itemRightList.add(activity);
		itemRightList.add(setting);
		itemRightList.add(addPlace);

		rightMenuAdapter = new MenuExpandableAdapter(PlaceDetailActivity.this,
				itemRightList);
		rightMenu.setAdapter(rightMenuAdapter);

		// This spinner is shown only for the Facebook login path in onClick and hidden again by
		// showUserProfile.
		loadingSpinner = (ProgressBar) findViewById(R.id.loading_progress);
		// All of these ids are handled in the single onClick switch, which first hides every panel
		// section and then shows the one that fits the clicked control.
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
	 * Binds the place detail widgets, gives each action its own listener object holding this
	 * activity, starts loading the place and attaches the review adapter.
	 */
	private void setupPlaceViews() {
		mainLayout = (LinearLayout) findViewById(R.id.ll_main_layout_place_detail_view);
		// The content starts invisible while the place is loaded, so empty fields are not shown.
		mainLayout.setVisibility(View.INVISIBLE);
		loadingProgress = (ProgressBar) findViewById(R.id.pb_place_detail_view);
		placeImageView = (ImageView) findViewById(R.id.iv_place_image_place_detail_view);
		placeNameView = (TextView) findViewById(R.id.tv_place_name_place_detail_view);
		addressView = (TextView) findViewById(R.id.tv_place_address_place_detail_view);
		phoneView = (TextView) findViewById(R.id.tv_phonenumber_place_detail_view);
		timeView = (TextView) findViewById(R.id.tv_time_place_detail_view);
		dayOffView = (TextView) findViewById(R.id.tv_day_off_place_detail_view);
		hasParkView = (TextView) findViewById(R.id.tv_has_park_place_detail_view);
		saleOffView = (TextView) findViewById(R.id.tv_sale_off_place_detail_view);
		priceView = (TextView) findViewById(R.id.tv_price_place_detail_view);
		descriptionView = (TextView) findViewById(R.id.tv_description_place_detail_view);
		findViewById(R.id.tv_more_info_place_detail_view)
				.setOnClickListener(new OpenPlaceInfoClickListener(this));

		averagePointView = (TextView) findViewById(R.id.tv_ave_point_place_detail_view);
		productPointView = (TextView) findViewById(R.id.tv_product_point_place_detail_view);
		servicePointView = (TextView) findViewById(R.id.tv_service_point_place_detail_view);
		pricePointView = (TextView) findViewById(R.id.tv_price_point_place_detail_view);
		spacePointView = (TextView) findViewById(R.id.tv_space_point_place_detail_view);

		productProgress = (ProgressBar) findViewById(R.id.pb_product_place_detail_view);
		priceProgress = (ProgressBar) findViewById(R.id.pb_price_place_detail_view);
		serviceProgress = (ProgressBar) findViewById(R.id.pb_service_place_detail_view);
		spaceProgress = (ProgressBar) findViewById(R.id.pb_space_place_detail_view);

		likeCountView = (TextView) findViewById(R.id.tv_like_count_place_detail_view);
		reviewCountView = (TextView) findViewById(R.id.tv_review_count_place_detail_view);
		checkInCountView = (TextView) findViewById(R.id.tv_checkin_count_place_detail_view);

		likeButton = (Button) findViewById(R.id.btn_like_place_detail_view);
		likeButton.setOnClickListener(new LikePlaceClickListener(this));

		reviewButton = (Button) findViewById(R.id.btn_review_place_detail_view);
		reviewButton.setOnClickListener(new ReviewPlaceClickListener(this));

		phoneButton = (Button) findViewById(R.id.btn_phone_call_place_detail_view);
		phoneButton.setOnClickListener(new DialPhoneClickListener(this));

		mapButton = (Button) findViewById(R.id.btn_map_place_detail_view);
		mapButton.setOnClickListener(new OpenMapClickListener(this));

		timeRow = (TableRow) findViewById(R.id.tr_time_place_detail_view);
		phoneRow = (TableRow) findViewById(R.id.tr_phone_place_detail_view);
		moreReviewView = (TextView) findViewById(R.id.tv_more_review_place_detail_view);
		moreReviewView
				.setOnClickListener(new OpenReviewListClickListener(this));

		likeIconView = (ImageView) findViewById(R.id.iv_like_icon_place_detail_view);

		findViewById(R.id.btn_check_in_place_detail_view).setOnClickListener(
				new CheckinClickListener(this));

		findViewById(R.id.tv_report_place_detail_view).setOnClickListener(this);

		// Uses placeId, which onCreate reads before calling this method.
		new LoadPlaceTask(this).execute();

		reviewListView = (ListView) findViewById(R.id.ll_review_content_place_detail_view);

		// ReviewAdapter gets the application context and reports row actions back here, reaching
		// deleteReview, reportReview and viewReviewUser.
		if (getApplicationContext() != null) {
			reviewAdapter = new ReviewAdapter(getApplicationContext(), reviews);
			reviewAdapter.setActionListener(this);
			if (reviewListView != null) {
				reviewListView.setAdapter(reviewAdapter);
			}
		}
	}

	/**
	 * Sign-in from the main form, using a fresh User built in onClick.
	 */
	private void login(User user) {
		new PlaceUserLoadTask(this, user).execute();
	}

	/**
	 * Flips only the like visuals and the flag: when not liked it switches to the liked drawables
	 * and a green count colour and sets liked to true, and the other way round otherwise. The
	 * count text itself is not changed here.
	 */
	final void toggleLike() {
		if (liked) {
			likeButton.setBackground(getResources().getDrawable(
					R.drawable.btn_like_placedetail));
			likeCountView
					.setTextColor(getResources().getColor(R.color.white));
			likeIconView.setImageDrawable(getResources().getDrawable(
					R.drawable.like_icon));
			liked = false;
		} else {
			likeButton.setBackground(getResources().getDrawable(
					R.drawable.btn_liked_placedetail));
			likeCountView
					.setTextColor(getResources().getColor(R.color.green));
			likeIconView.setImageDrawable(getResources().getDrawable(
					R.drawable.liked_icon));
			liked = true;
		}
	}

	/**
	 * Sign-up from the main form; onClick has already checked the fields, password match, length
	 * and email format.
	 */
	private void register(User user) {
		new RegisterTask(this, user).execute();
	}

	/**
	 * Not called from this class; runs EmailLoginTask for the given user.
	 */
	final void refreshUser(User user) {
		new EmailLoginTask(this, user).execute();
	}

	/**
	 * Sign-up from the Info form, passing the shared user field.
	 */
	private void registerWithDetails(User mUser) {
		new UserRegisterFromPlaceTask(this, mUser).execute();
	}

	/**
	 * Action bar dispatch: home opens the left drawer, menu_Right opens the right (secondary)
	 * drawer, and the search and check-in items each start their own activity. Other ids are
	 * ignored.
	 */
	@Override
	public void OnMenuItemClick(int id) {
		if (id == android.R.id.home) {
			getSlidingMenu().showMenu(true);
		} else if (id == R.id.menu_Right) {
			getSlidingMenu().showSecondaryMenu();
		} else if (id == R.id.menu_Search) {
			Intent intent = new Intent(this, PlaceSearchActivity.class);
			startActivity(intent);
		} else if (id == R.id.menu_CheckIn) {
			Intent intent = new Intent(this, PlaceToCheckInActivity.class);
			startActivity(intent);
		}
	}

	// Review

	@Override
	public void deleteReview(Review myReview) {
		// Only asks for confirmation; the delete itself happens in ReviewDeleteClickListener when
		// the positive button is pressed, while the negative button goes to CancelDialogListener2.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("DiDo");
		builder.setMessage("Bạn có chắc chắn muốn xóa đánh giá không?");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setPositiveButton("Đồng ý", new ReviewDeleteClickListener(this,
				myReview));
		builder.setNegativeButton("Hu\u0309y bo\u0309", new CancelDialogListener2(this));
		builder.show();
	}

	/**
	 * Sign-in from the Info form, passing the shared user field that onClick has just filled.
	 */
	private void loginWithDetails(User mUser) {
		new UserLoginFromPlaceTask(this, mUser).execute();
	}

	/**
	 * Always returns true, so the list never toggles a group's expansion on a header tap. On the
	 * left drawer only group 0 does anything: it returns to HomeActivity with
	 * FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above an existing HomeActivity in the
	 * task instead of stacking a new one. On the right drawer the tapped group is highlighted and
	 * its screen started by position.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		switch (parent.getId()) {
		case R.id.expan_left:
			if (groupPosition == 0) {
				leftMenuAdapter.selectGroup(groupPosition);
				Intent intent = new Intent(this, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
		case R.id.expan_right:
			rightMenuAdapter.selectHomePage(groupPosition);
			switch (groupPosition) {
			case 0:
				Intent intentLiked = new Intent(this,
						UserPlaceLikedActivity.class);
				startActivity(intentLiked);
				break;
			case 1:
				Intent intentCreateQuest = new Intent(this,
						QuestionMakeActivity.class);
				startActivity(intentCreateQuest);
				break;
			case 2:
				Intent intentCreatedQuest = new Intent(this,
						UserQuestionActivity.class);
				startActivity(intentCreatedQuest);
				break;
			case 3:
				Intent intentActivity = new Intent(this,
						UserActivitiesActivity.class);
				startActivity(intentActivity);
				break;
			case 4:
				Intent addPlace = new Intent(this, AddPlaceActivity.class);
				startActivity(addPlace);
				break;
			case 5:
				Intent setting = new Intent(this, UserSettingsActivity.class);
				startActivity(setting);
				break;
			default:
				break;

			}
			break;
		}
		return true;
	}

	/**
	 * Switches on the group alone, which is enough because only the left drawer registers this
	 * listener. Groups 1 and 2 pass the child index as the "position" extra, so tapping the third
	 * child of group 1 opens PlaceListActivity with position 2. Returning false leaves default
	 * handling in place.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		switch (groupPosition) {
		case 1:
			ItemDisplay itemDis = leftMenuAdapter.getChildItem(groupPosition,
					childPosition);
			// The selected item records its own index before the adapter is told which child is
			// selected.
			itemDis.setPosition(childPosition);
			leftMenuAdapter.selectChild(groupPosition, itemDis);
			Intent intent = new Intent(PlaceDetailActivity.this,
					PlaceListActivity.class);
			intent.putExtra("position", childPosition);
			startActivity(intent);
			break;
		case 2:
			ItemDisplay itemQuestion = leftMenuAdapter.getChildItem(
					groupPosition, childPosition);
			itemQuestion.setPosition(childPosition);
			leftMenuAdapter.selectChild(groupPosition, itemQuestion);
			Intent intentQuestion = new Intent(PlaceDetailActivity.this,
					QuestionListActivity.class);
			intentQuestion.putExtra("position", childPosition);
			startActivity(intentQuestion);
			break;
		case 3:
			ItemDisplay itemDisplay = leftMenuAdapter.getChildItem(
					groupPosition, childPosition);
			itemDisplay.setPosition(childPosition);
			leftMenuAdapter.selectChild(groupPosition, itemDisplay);
			switch (childPosition) {
			case 0:
				// A city-settings dialog that cannot be dismissed by back or outside taps; the
				// city chosen there is reported to PlaceDetailCitySelectedListener.
				SettingsDialogFragment dialogFragment = new SettingsDialogFragment();
				dialogFragment.show(getSupportFragmentManager(), null);
				dialogFragment.setCancelable(false);
				dialogFragment
						.setListener(new PlaceDetailCitySelectedListener(this));
				break;
			case 1:
				Intent myIntent = new Intent(PlaceDetailActivity.this,
						DiDoCondition.class);
				startActivity(myIntent);
				break;

			default:
				break;
			}
			break;
		default:

			break;

		}
		return false;
	}

	/**
	 * Switches the panel to the user details section and hides the others, including the Facebook
	 * spinner. The text is filled only when an auth token is stored: points come from preferences,
	 * while the name follows the same rule as setupViews but reads the passed User instead of
	 * preferences.
	 */
	public void showUserProfile(User mUser) {
		userDetailsLayout.setVisibility(View.VISIBLE);
		signInScroll.setVisibility(View.GONE);
		signUpScroll.setVisibility(View.GONE);
		infoLayout.setVisibility(View.GONE);
		loadingSpinner.setVisibility(View.GONE);
		backView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(myPreferenceManager.getAuthToken())) {
			userPointsView
					.setText(String.valueOf(myPreferenceManager.getPoints())
							+ " điểm");
			if (TextUtils.isEmpty(mUser.getFirstName())) {
				String userName = mUser.getEmail();
				String[] emailNames = userName.split("@");
				userNameView.setText(emailNames[0]);
			} else {
				if (TextUtils.isEmpty(mUser.getLastName())) {
					userNameView.setText(mUser.getFirstName());
				} else {
					userNameView.setText(mUser.getLastName() + " "
							+ mUser.getFirstName());
				}
			}
			Logger.debug("myPreferenceManager.getAvatar()",
					"myPreferenceManager.getAvatar() = "
							+ myPreferenceManager.getAvatar());

			AppUtils.loadImage(avatarView, getApplicationContext(),
					myPreferenceManager.getAvatar());
		}
	}

	/**
	 * Builds a share entity around the given id with fixed title, description, store link and
	 * icon, then opens a publish session, but only when preferences hold a non-empty uid.
	 * Otherwise nothing happens and nothing is shown.
	 */
	public void shareOnFacebook(String id) {
		if (facebookHelper != null) {
			FacebookEntity entity = new FacebookEntity(
					id,
					"DiDo",
					"Lumora Works",
					"DiDo là một ứng dụng không chỉ đơn thu\u00e2\u0300n "
							+ "là tìm kiếm địa điểm thông thường. Ứng dụng"
							+ " kết hợp một cách hợp lý giữa kho giữ liệu "
							+ "địa điểm trên toàn quốc với tất cả những câu"
							+ " hỏi của người dùng về địa điểm ăn uống, "
							+ "du lịch, nghỉ ngơi …",
					"https://play.google.com/store/apps/details?id=garnofen.com.dido",
					"https://files.example/didoicon.png",
					null);

			if (!TextUtils.isEmpty(myPreferenceManager.getUid())) {
				facebookHelper.openPublishSession(this, entity);
			}
		}
	}

	// report

	@Override
	public void reportReview(boolean isPositive, long targetId) {
		// Acts only when the row reports a positive choice; the dialog gets the review's target id
		// and a report type so it can file the report.
		if (isPositive) {
			ReportDialogFragment dialogFragment = new ReportDialogFragment();
			dialogFragment.setReportType(ReportType.IMAGE);
			dialogFragment.setTargetId(targetId);
			dialogFragment.show(getSupportFragmentManager(), null);
		}

	}

	// view user profile

	@Override
	public void viewReviewUser(boolean isPositive, long userId) {
		// Opens the other user's profile as a full-screen, untitled dialog, passing the id under
		// the "user_id" argument key that the fragment reads.
		if (isPositive) {
			UserOtherProfileDialogFragment dialogFragment = new UserOtherProfileDialogFragment();
			Bundle bundle = new Bundle();
			bundle.putLong("user_id", userId);
			dialogFragment.setArguments(bundle);
			dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
			dialogFragment.show(getSupportFragmentManager(), null);
		}

	}

	/**
	 * Order matters here: both layouts must be set before setupViews looks up views, and placeId
	 * must be read before setupPlaceViews, because that method starts LoadPlaceTask.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_detail_view);
		this.setBehindContentView(R.layout.menu_left);
		this.setActionBarTitle("Địa điểm");
		myPreferenceManager = new AppPreferences(this);
		setupViews();
		imageLoader = new ImageLoadingHelper(this);
		placeId = getIntent().getLongExtra("placeId", 0);
		setupPlaceViews();

	}

	@Override
	protected ActionBar initActionBar(ActionBar actionBar) {
		// Hooks for the sliding-menu base class: these supply the action bar setup, icon, menu
		// resource, listeners and drawers that it builds the screen from.
		actionBar.setDisplayHomeAsUpEnabled(false);
		return null;
	}

	@Override
	protected int setIconActionBar() {
		// Icon for the home button, which OnMenuItemClick answers by opening the left drawer.
		return R.drawable.leftmenu_btn;
	}

	@Override
	protected int setResourceMenu() {
		return R.menu.main_menu;
	}

	@Override
	protected ISearchTextChange setISearchTextChange() {
		return null;
	}

	/**
	 * Routes action bar item clicks to OnMenuItemClick.
	 */
	@Override
	protected IMenuItemClick setIMenuItemClick() {
		return this;
	}

	@Override
	protected int searchid() {
		return 0;
	}

	@Override
	protected SlidingMenu initSlidingMenu(SlidingMenu slidingMenu) {
		// Installs the right drawer layout, which holds expan_right.
		slidingMenu.setSecondaryMenu(R.layout.menu_right);
		return null;
	}

	/**
	 * Every click first hides all six panel sections and shows the back link, then the switch
	 * shows exactly one section again, or none while the Facebook spinner runs. Form checks run in
	 * a fixed order: network, then empty fields, then (for sign-up) password match, then length
	 * under 8, then email format, and only the first failure is shown as a toast. For example, the
	 * passwords "abc" and "abd" get the mismatch toast, not the length one.
	 */
	@Override
	public void onClick(View v) {
		userDetailsLayout.setVisibility(View.GONE);
		signInScroll.setVisibility(View.GONE);
		signUpScroll.setVisibility(View.GONE);
		infoLayout.setVisibility(View.GONE);
		signInInfoScroll.setVisibility(View.GONE);
		signUpInfoScroll.setVisibility(View.GONE);
		backView.setVisibility(View.VISIBLE);

		switch (v.getId()) {
		// Clears the stored login through AppUtils and returns the panel to the sign-in form.
		case R.id.tvSignOut:
			signInScroll.setVisibility(View.VISIBLE);
			AppUtils.logout(getApplicationContext());
			break;
		case R.id.tvForgotPass:
			signInScroll.setVisibility(View.VISIBLE);
			SendPasswordDialogFragment dialogFragment = new SendPasswordDialogFragment();
			dialogFragment.setStyle(DialogFragment.STYLE_NORMAL,
					R.style.Theme_Dido_Dialog);
			dialogFragment.show(getSupportFragmentManager(), null);
			break;
		case R.id.btnSignIn: {
			signInScroll.setVisibility(View.VISIBLE);
			String email = signInEmailEdit.getText().toString();
			String password = signInPasswordEdit.getText().toString();
			if (AppUtils.isNetworkAvailable(this)) {
				if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.fill_info));
				} else if (password.length() < 8) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.lenght_pass));
				} else if (!AppUtils.isValidEmail(email)) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.email_valid));
				} else {
					// The main form builds a new User, unlike the Info form below, which reuses
					// the shared user field.
					login(new User(email, password));
				}
			} else {
				AppUtils.showToast(getApplicationContext(),
						getApplicationContext().getString(R.string.check_connect));
			}
			break;
		}

		case R.id.tvBack:
			signInScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.tvSignInInfo:
			signInInfoScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.btnSignInInfo: {
			signInInfoScroll.setVisibility(View.VISIBLE);
			String emailSignIn = signInInfoEmailEdit.getText().toString();
			String passSignIn = signInInfoPasswordEdit.getText().toString();
			if (AppUtils.isNetworkAvailable(getApplicationContext())) {
				if (TextUtils.isEmpty(emailSignIn)
						|| TextUtils.isEmpty(passSignIn)) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.fill_info));
				} else if (passSignIn.length() < 8) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.lenght_pass));
				} else if (!AppUtils.isValidEmail(emailSignIn)) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.email_valid));
				} else {
					// Fills the shared user field; its values persist until the next Info submit.
					user.setEmail(emailSignIn);
					user.setPassword(passSignIn);
					loginWithDetails(user);
				}
			} else {
				AppUtils.showToast(getApplicationContext(),
						getApplicationContext().getString(R.string.check_connect));
			}
			break;
		}
		case R.id.tvSignUpInfo:
			signUpInfoScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.btnSignUpInfo: {
			signUpInfoScroll.setVisibility(View.VISIBLE);
			String emailSignUp = signUpInfoEmailEdit.getText().toString();
			String passSignUp = signUpInfoPasswordEdit.getText().toString();
			String confirmPass = signUpInfoConfirmEdit.getText().toString();
			if (AppUtils.isNetworkAvailable(getApplicationContext())) {
				if (TextUtils.isEmpty(emailSignUp)
						|| TextUtils.isEmpty(passSignUp)
						|| TextUtils.isEmpty(confirmPass)) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.fill_info));
				} else if (!passSignUp.equals(confirmPass)) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.match_pass));
				} else if (passSignUp.length() < 8) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.lenght_pass));
				} else if (!AppUtils.isValidEmail(emailSignUp)) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.email_valid));
				} else {
					user.setEmail(emailSignUp);
					user.setPassword(passSignUp);
					user.setPasswordConfirm(confirmPass);
					registerWithDetails(user);
				}
			} else {
				AppUtils.showToast(getApplicationContext(),
						getApplicationContext().getString(R.string.check_connect));
			}
			break;
		}
		case R.id.btnSignInConfirm:
			signInInfoScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.btnSignUpConfirm:
			signUpScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.tvSignUp:
			signUpScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.tvSignIn:
			signInScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.imgFacebook:
			// The spinner stays up until the login result reaches PlaceDetailFacebookCallback; the
			// back link is hidden so the user cannot switch forms meanwhile.
			loadingSpinner.setVisibility(View.VISIBLE);
			backView.setVisibility(View.GONE);
			facebookHelper.login(this);
			facebookHelper.setListener(new PlaceDetailFacebookCallback(this));
			break;
		case R.id.btnSignUp: {
			signUpScroll.setVisibility(View.VISIBLE);
			String emailSignUp = signUpEmailEdit.getText().toString();
			String passSignUp = signUpPasswordEdit.getText().toString();
			String confirmPass = signUpConfirmEdit.getText().toString();
			if (AppUtils.isNetworkAvailable(getApplicationContext())) {
				if (TextUtils.isEmpty(emailSignUp)
						|| TextUtils.isEmpty(passSignUp)
						|| TextUtils.isEmpty(confirmPass)) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.fill_info));
				} else if (!passSignUp.equals(confirmPass)) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.match_pass));
				} else if (passSignUp.length() < 8) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.lenght_pass));
				} else if (!AppUtils.isValidEmail(emailSignUp)) {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.email_valid));
				} else {
					register(new User(emailSignUp, passSignUp, confirmPass));
				}
			} else {
				AppUtils.showToast(getApplicationContext(),
						getApplicationContext().getString(R.string.check_connect));
			}
			break;
		}

		case R.id.tv_report_place_detail_view:
			// Reports the place shown on this screen by its placeId.
			ReportDialogFragment dialogFragment2 = new ReportDialogFragment();
			dialogFragment2.setReportType(ReportType.PLACE);
			dialogFragment2.setTargetId(placeId);
			dialogFragment2.show(getSupportFragmentManager(), null);
			break;
		default:
			break;

		}
	}
	/**
	 * Re-reads everything that may have changed while away: drawer highlights (left group 1
	 * selected, right selection cleared), sign-in state, city label and reviews. Reviews load on
	 * every resume, including the first one right after onCreate, so they are fetched alongside
	 * the place.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		leftMenuAdapter.selectGroup(1);
		rightMenuAdapter.selectHomePage(-1);

		// The panel is set from the stored token each time instead of being kept from setupViews;
		// for a signed-in user, showUserProfile also fills in the name, points and avatar.
		if (TextUtils.isEmpty(myPreferenceManager.getAuthToken())) {
			signInScroll.setVisibility(View.VISIBLE);
			userDetailsLayout.setVisibility(View.GONE);
		} else {
			signInScroll.setVisibility(View.GONE);
			userDetailsLayout.setVisibility(View.VISIBLE);
			showUserProfile(myPreferenceManager.getUser());
		}
		// get current city
		City mCurrentCity = ((MyApplication) getApplication()).getDaoSession()
				.getCityDao().queryBuilder()
				.where(CityDao.Properties.City_Id
						.eq(myPreferenceManager.getCityId())).unique();
		if (mCurrentCity != null && cityView != null) {
			cityView.setText(mCurrentCity.getCity());
		}
		// Closes any open drawer so the screen comes back showing its content.
		if (getSlidingMenu().isMenuShowing()) {
			toggle();
		}
		new LoadReviewTask(this).execute();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware menu key toggles the drawer, and the event is still passed on to the base
		// class.
		if (keyCode == KeyEvent.KEYCODE_MENU)
			toggle();

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results to the active Facebook session so that the login or publish flow
		// it started can finish; when there is no active session, nothing is forwarded.
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(this, requestCode,
					resultCode, data);
		}
	}

}
