/*
 * Builds the home screen of a sliding-menu app: a left menu and a right menu made of expandable
 * lists, an account panel, and home content sections filled by background tasks. onCreate sets
 * both layouts and calls initViews, which creates the preference manager the later steps read
 * from. onCreate then wires the news list, the hot-place pager and the "more" links, finds the
 * question slots, and calls loadHomeData to start the place, slider, question and user-activity
 * tasks. The account panel switches between sign-in, sign-up, "info" forms and user details by
 * toggling visibility: onClick, showUserInfo and onResume each set that visibility, and the stored
 * auth token decides which state is shown. The package-private static overloads forward to the
 * instance methods of the activity they are given.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.facebook.Session;
import com.cydero.helper.SherlockSlideBarBaseActivity;
import com.cydero.interfaces.IMenuItemClick;
import com.cydero.interfaces.ISearchTextChange;
import com.cydero.slidingmenu.lib.SlidingMenu;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.ExpandableMenuAdapter;
import garnofen.com.dido.adapter.MenuExpandableAdapter;
import garnofen.com.dido.caching.ImageLoadingHelper;
import garnofen.com.dido.dao.CityDao;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.ItemDisplay;
import garnofen.com.dido.entities.ItemExpend;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Question;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.entities.UserActivity;
import garnofen.com.dido.fragment.SendPasswordDialogFragment;
import garnofen.com.dido.fragment.SettingsDialogFragment;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookHelper;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;
import java.util.Timer;

public class HomeActivity extends SherlockSlideBarBaseActivity implements View.OnClickListener,ExpandableListView.OnChildClickListener,
ExpandableListView.OnGroupClickListener,IMenuItemClick {

	/**
	 * Adapter for the right menu; onGroupClick highlights a group by its list position, and
	 * onResume passes -1 instead of a valid position.
	 */
	private MenuExpandableAdapter rightMenuAdapter;
	/**
	 * Adapter for the left menu; its group positions 0 to 3 follow the order in which initViews
	 * adds the groups.
	 */
	ExpandableMenuAdapter leftMenuAdapter;
	private ExpandableListView leftMenuList;
	private ExpandableListView rightMenuList;
	TextView cityView;
	private LinearLayout userDetailsLayout;
	private EditText emailSignIn;
	EditText passwordSignIn;
	LinearLayout infoLayout;
	private EditText emailSignUp;
	private EditText passwordSignUp;
	EditText passwordConfirmSignUp;
	private EditText emailSignUpInfo;
	EditText passwordConfirmSignUpInfo;
	private EditText passwordSignUpInfo;
	private EditText emailSignInInfo;
	EditText passwordSignInInfo;
	ProgressBar loadingProgress;
	private TextView userNameView;
	private TextView userPointsView;
	private ImageView avatarImage;
	private ImageView questionAvatar1;
	private ImageView questionAvatar2;
	private ImageView questionAvatar3;
	private ImageView questionAnswered1;
	private ImageView questionAnswered2;
	private ImageView questionAnswered3;
	private ImageView questionMultiple1;
	private ImageView questionMultiple2;
	private ImageView questionMultiple3;
	private ImageView questionClosed1;
	private ImageView questionClosed2;
	private ImageView questionClosed3;
	private TextView questionUserName1;
	private TextView questionUserName2;
	private TextView questionUserName3;
	private TextView questionDate1;
	private TextView questionDate2;
	private TextView questionDate3;
	private TextView questionTitle1;
	private TextView questionTitle2;
	private TextView questionTitle3;
	private TextView questionCity1;
	private TextView questionCity2;
	private TextView questionCity3;
	private TextView questionLikes1;
	private TextView questionLikes2;
	private TextView questionLikes3;
	private TextView questionComments1;
	private TextView questionComments2;
	private TextView questionComments3;
	private RelativeLayout questionLayout1;
	private RelativeLayout questionLayout2;
	private RelativeLayout questionLayout3;
	garnofen.com.dido.adapter.UserActivityAdapter newsAdapter;
	ArrayList<UserActivity> newsItems = new ArrayList<UserActivity>();
	ImageLoadingHelper imageLoader;
	private FacebookHelper facebookHelper;
	AppPreferences myPreferenceManager;
	String accessToken;
	/**
	 * Starts at 1, but onCreate and loadHomeData both overwrite it with the stored city id before
	 * any task is started.
	 */
	long cityId = 1;
	long userId = 0;
	TextView backView;
	ScrollView signUpScroll;
	ScrollView signInScroll;
	ScrollView signUpInfoScroll;
	ScrollView signInInfoScroll;
	ListView newsList;
	// New place hot place
	TextView newPlaceName1;
	TextView newPlaceName2;
	TextView newPlaceName3;
	TextView newPlaceAddress1;
	TextView newPlaceAddress2;
	TextView newPlaceAddress3;
	ImageView newPlaceImage1;
	ImageView newPlaceImage2;
	ImageView newPlaceImage3;
	ViewPager hotPlacePager;
	ProgressBar flipperProgress;
	LinearLayout newPlaceLayout1;
	LinearLayout newPlaceLayout2;
	LinearLayout newPlaceLayout3;
	/**
	 * Time in milliseconds of the back press that opened the exit window; the initial 0 makes the
	 * first press always show the toast, because the current time is far more than 3000 ms past 0.
	 */
	long lastBackPressTime = 0;
	/**
	 * Runs the delayed reset posted by onBackPressed; onDestroy removes everything still queued on
	 * it.
	 */
	private Handler handler = new Handler();
	/**
	 * onDestroy cancels this timer only when it is non-null.
	 */
	Timer swipeTimer;
	/**
	 * Shared by the sign-in-info and sign-up-info forms, which overwrite its email and password
	 * before each update task starts.
	 */
	User currentUser = new User();

	/**
	 * Forwards to the instance method on the given activity.
	 */
	static String getPlaceAddressText(HomeActivity activity, Place place) {
		return activity.getPlaceAddressText(place);
	}

	/**
	 * Appends the district name and then the city name after the street address, each after ", ",
	 * and skips a name that is null. For example, address "12 Main St", district "D1" and city "C"
	 * give "12 Main St, D1, C". The place must have non-null district and city objects, because
	 * their names are read without a check.
	 */
	String getPlaceAddressText(Place place) {
		String addrees = place.getPlaceAddress();

		if (place.getDistrict().getDistrict() != null) {
			addrees = addrees + ", " + place.getDistrict().getDistrict();
		}

		if (place.getCity().getCity() != null) {
			addrees = addrees + ", " + place.getCity().getCity();
		}
		return addrees;
	}
	
	/**
	 * Opens the place detail screen and passes the id under the "placeId" extra.
	 */
	void openPlaceDetail(long placeId) {
		Intent intent = new Intent(this, PlaceDetailActivity.class);
		intent.putExtra("placeId", placeId);
		startActivity(intent);
	} 
	
	/**
	 * Sets a fixed height on a ListView so that every row is shown without the list scrolling
	 * itself. Each row is measured with the list's current width as the limit and an unbounded
	 * height. The sum gets the top and bottom padding and one divider between each pair of rows.
	 * For example, three rows of 100 px, padding of 10 and 10, and a 2 px divider give 20 + 300 +
	 * 2 * 2 = 324. A list with no adapter is left unchanged.
	 */
	void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		
		if (adapter == null) {
			return;
		}
		
		int totalHeight = 0;
		
		totalHeight += listView.getPaddingTop();
		totalHeight += listView.getPaddingBottom();
		
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		for (int i = 0; i < listView.getCount(); i++) {
			// Passing null for the recycled view makes the adapter build a new row view for each
			// measurement.
			View item = adapter.getView(i, null, listView);
			item.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += item.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/**
	 * Forwards to openPlaceDetail on the given activity.
	 */
	static void openPlaceDetail(HomeActivity activity, long placeId) {
		activity.openPlaceDetail(placeId);
	}

	/**
	 * Forwards to setListViewHeight on the given activity.
	 */
	static void setListViewHeight(HomeActivity activity, ListView listView) {
		activity.setListViewHeight(listView);
	}
	
	/**
	 * Looks up the menu, account and form views, so it must run after onCreate has set the content
	 * and behind views. It also creates facebookHelper and myPreferenceManager, which onCreate
	 * reads straight after this call returns.
	 */
	private void initViews() {
		facebookHelper = new FacebookHelper();
		myPreferenceManager = new AppPreferences(this);
		leftMenuList = (ExpandableListView) findViewById(R.id.expan_left);
		cityView = (TextView) findViewById(R.id.tvCity);
		leftMenuList.setOnGroupClickListener(this);
		leftMenuList.setOnChildClickListener(this);		
		// Finds the stored city in the local database; greenDAO's unique() returns null when no
		// row matches, so the label is only set when a city is found.
		City city = (City) ((MyApplication) getApplication()).getDaoSession().getCityDao().queryBuilder().where(CityDao.Properties.City_Id.eq(myPreferenceManager.getCityId())).unique();
		
		if (city != null && cityView != null) {
			cityView.setText(city.getCity());
		}
		
		// The left menu has four groups, with ids 1 to 4; the first group gets no children, and
		// the other three get the lists built below.
		final ArrayList<ItemDisplay> homeChildList = new ArrayList<ItemDisplay>();
		final ArrayList<ItemDisplay> questionChildList = new ArrayList<ItemDisplay>();
		final ArrayList<ItemDisplay> settingChildList = new ArrayList<ItemDisplay>();
		final ItemExpend homeGroup = new ItemExpend("Trang chủ",1);
		final ItemExpend placeGroup = new ItemExpend("Địa điểm",2);
		final ItemExpend questionGroup = new ItemExpend("Hỏi đáp",3);
		final ItemExpend settingGroup = new ItemExpend("Khác",4);
		// Add children for places
		homeChildList.add(new ItemDisplay("Gần tôi", 1, false));
		homeChildList.add(new ItemDisplay("Hấp dẫn", 2, false));
		homeChildList.add(new ItemDisplay("Địa điểm mới", 3, false));
		// Add children for question
		questionChildList.add(new ItemDisplay("Gần tôi", 1, false));
		questionChildList.add(new ItemDisplay("Mới nhất", 2, false));
		questionChildList.add(new ItemDisplay("Tìm kiếm", 3, false));
		// Add children for settings
		settingChildList.add(new ItemDisplay("Cài đặt", 1, false));
		settingChildList.add(new ItemDisplay("Quy định và bảo mật", 2, false));
		// Set children for group
		placeGroup.setChildren(homeChildList);
		questionGroup.setChildren(questionChildList);
		settingGroup.setChildren(settingChildList);
		// Prepare list group
		final ArrayList<ItemExpend> menuListLeft = new ArrayList<ItemExpend>();
		// The order of these adds fixes the group positions that onChildClick (1, 2 and 3) and
		// onGroupClick (0) switch on.
		menuListLeft.add(homeGroup);
		menuListLeft.add(placeGroup);
		menuListLeft.add(questionGroup);
		menuListLeft.add(settingGroup);
		// Setup menu adapter for left
		leftMenuAdapter = new ExpandableMenuAdapter(HomeActivity.this, menuListLeft);
		leftMenuList.setAdapter(leftMenuAdapter);
		// All four groups start expanded; onGroupClick returns true, so tapping a group header
		// does not collapse it.
		leftMenuList.expandGroup(0);
		leftMenuList.expandGroup(1);
		leftMenuList.expandGroup(2);
		leftMenuList.expandGroup(3);
		avatarImage = (ImageView) findViewById(R.id.imgAvatar);
		signUpScroll = (ScrollView) findViewById(R.id.svChildSignUp);
		signInScroll = (ScrollView) findViewById(R.id.svChildSignIn);
		signUpInfoScroll = (ScrollView) findViewById(R.id.svChildSignUpInfo);
		signInInfoScroll = (ScrollView) findViewById(R.id.svChildSignInInfo);
		userDetailsLayout = (LinearLayout) findViewById(R.id.lnUserDetails);
		infoLayout = (LinearLayout) findViewById(R.id.lnInfo);
		emailSignIn = (EditText) findViewById(R.id.edtEmailSignIn);
		passwordSignIn = (EditText) findViewById(R.id.edtPassSignIn);
		userNameView = (TextView) findViewById(R.id.tvUserName);
		userPointsView = (TextView) findViewById(R.id.tvUserPoints);
		backView = (TextView) findViewById(R.id.tvBack);
		emailSignUp = (EditText) findViewById(R.id.edtEmailSignUp);
		passwordConfirmSignUp = (EditText) findViewById(R.id.edtPassSignUpConfirm);
		passwordSignUp = (EditText) findViewById(R.id.edtPassSignUp);
		emailSignUpInfo = (EditText) findViewById(R.id.edtEmailSignUpInfo);
		passwordConfirmSignUpInfo = (EditText) findViewById(R.id.edtPassSignUpConfirmInfo);
		passwordSignUpInfo = (EditText) findViewById(R.id.edtPassSignUpInfo);
		emailSignInInfo = (EditText) findViewById(R.id.edtEmailSignInInfo);
		passwordSignInInfo = (EditText) findViewById(R.id.edtPassSignInInfo);
		// An empty auth token shows the sign-in form; any stored token shows the user details
		// instead.
		if (TextUtils.isEmpty(myPreferenceManager.getAuthToken())) {

			signInScroll.setVisibility(View.VISIBLE);
		} else {
			userDetailsLayout.setVisibility(View.VISIBLE);
			
		}
		if (!TextUtils.isEmpty(myPreferenceManager.getAuthToken())) {
			if (!TextUtils.isEmpty(myPreferenceManager.getFirstName())) {
				if (!TextUtils.isEmpty(myPreferenceManager.getLastName())) {
					userNameView.setText(new StringBuilder().append(myPreferenceManager.getLastName()).append(" ").append(myPreferenceManager.getFirstName()).toString());			
				} else {
					userNameView.setText(myPreferenceManager.getFirstName());
				}
			} else {
				String[] firstNameFilter = myPreferenceManager.getEmail().split("@");
				userNameView.setText(firstNameFilter[0]);
			}
			userPointsView.setText(new StringBuilder().append(String.valueOf(myPreferenceManager.getPoints())).append(" điểm").toString());
			// The back link is hidden while a user is signed in.
			backView.setVisibility(View.GONE);
			AppUtils.loadImage(avatarImage, getApplicationContext(),
					myPreferenceManager.getAvatar());
		}
		// The right menu has six childless groups. onGroupClick switches on list position, not on
		// the ids given here: create question (id 3) sits at position 1, created questions (id 2)
		// at 2, send place (id 5) at 4, and account settings (id 6) at 5.
		rightMenuList = (ExpandableListView) findViewById(R.id.expan_right);
		// Only a group listener is registered here, because the right menu groups have no
		// children.
		rightMenuList.setOnGroupClickListener(this);
		final ItemExpend likedPlaceGroup = new ItemExpend("Điạ điểm yêu thích",1);
		final ItemExpend answeredGroup = new ItemExpend("Câu hỏi đã tạo",2);
		final ItemExpend createGroup = new ItemExpend("Tạo câu hỏi",3);
		final ItemExpend activityGroup = new ItemExpend("Hoạt động",4);
		final ItemExpend configAccount = new ItemExpend("Thiết lập tài khoản",6);
		final ItemExpend sendPlace = new ItemExpend("Gửi địa điểm lên DiDo",5);
		final ArrayList<ItemExpend> menuListRight = new ArrayList<ItemExpend>();
		menuListRight.add(likedPlaceGroup);
		menuListRight.add(createGroup);
		menuListRight.add(answeredGroup);
		menuListRight.add(activityGroup);
		menuListRight.add(sendPlace);
		menuListRight.add(configAccount);
		
		rightMenuAdapter = new MenuExpandableAdapter(HomeActivity.this, menuListRight);
		rightMenuList.setAdapter(rightMenuAdapter);
		loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
		// Every account panel control sends its clicks to onClick, which tells them apart by view
		// id.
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
	 * Opens the answer screen and passes the id under the "question_id" extra.
	 */
	void openQuestion(long questionId) {
		Intent intent = new Intent(HomeActivity.this, AnswerActivity.class);
		intent.putExtra("question_id", questionId);
		startActivity(intent);
	}

	static void openQuestion(HomeActivity activity, long questionId) {
		activity.openQuestion(questionId);
	}

	/**
	 * Starts a login task built from this activity and the credentials entered in the sign-in
	 * form.
	 */
	private void signIn(User user) {
		HomeUserLoginTask userLoginTask = new HomeUserLoginTask(this, user);
		userLoginTask.execute();
	}
	
	/**
	 * Reads the token, city and user id from preferences again before starting the four loaders,
	 * so that a change made since onCreate is picked up. The four tasks are started one after
	 * another with no wait between them.
	 */
	final void loadHomeData() {
		accessToken = myPreferenceManager.getAuthToken();
		cityId = myPreferenceManager.getCityId();
		userId = myPreferenceManager.getUserId();
		LoadHomePlacesTask loadHomePlacesTask = new LoadHomePlacesTask(this);
		
		loadHomePlacesTask.execute();
		
		LoadSliderPlacesTask loadSliderPlacesTask = new LoadSliderPlacesTask(this);
		
		loadSliderPlacesTask.execute();
		
		LoadQuestionsTask loadQuestionsTask = new LoadQuestionsTask(this);
		
		loadQuestionsTask.execute();
		
		LoadUserActivitiesTask loadUserActivitiesTask = new LoadUserActivitiesTask(this);
		
		loadUserActivitiesTask.execute();
	}

	/**
	 * Starts a registration task for the user built from the sign-up form.
	 */
	private void signUp(User user) {
		HomeUserRegisterTask userRegisterTask = new HomeUserRegisterTask(this, user);
		userRegisterTask.execute();
	}

	/**
	 * Starts an email login task for the user given by the Facebook session callback.
	 */
	final void signInWithFacebook(User user) {
		HomeUserEmailLoginTask userEmailLoginTask = new HomeUserEmailLoginTask(this, user);
		userEmailLoginTask.execute();
	}

	/**
	 * Starts an account update task for the sign-up-info form data held in currentUser.
	 */
	private void updateAccountInfo(User user) {
		HomeAccountUpdateTask accountUpdateTask = new HomeAccountUpdateTask(this, user);
		accountUpdateTask.execute();
	}

	/**
	 * Starts a login refresh task for the sign-in-info form data held in currentUser.
	 */
	private void updateLoginInfo(User user) {
		HomeUserRefreshTask userRefreshTask = new HomeUserRefreshTask(this, user);
		userRefreshTask.execute();
	}

	/**
	 * Called for action bar items: the home icon opens the left menu with animation, the right
	 * item opens the secondary menu, and search and check-in open their own screens. Any other id
	 * is ignored.
	 */
	@Override
	public void OnMenuItemClick(int id) {

		// Handle item clicks base on id
		if (id == android.R.id.home) {
			getSlidingMenu().showMenu(true);
		} else if (id == R.id.menu_Right) {

			getSlidingMenu().showSecondaryMenu();
		} else if (id == R.id.menu_Search) {

			startActivity(new Intent(this, PlaceSearchActivity.class));
		} else if (id == R.id.menu_CheckIn) {

			startActivity(new Intent(this, PlaceToCheckInActivity.class));
		}

	}

	/**
	 * Fills the question slot fields that showQuestions writes to; onCreate calls it before
	 * loadHomeData for that reason.
	 */
	public void initQuestionViews() {
		questionLayout1 = (RelativeLayout) findViewById(R.id.rlQuestion1);
		questionLayout2 = (RelativeLayout) findViewById(R.id.rlQuestion2);
		questionLayout3 = (RelativeLayout) findViewById(R.id.rlQuestion3);
		questionAvatar1 = (ImageView) findViewById(R.id.imgAQ1);
		questionAvatar2 = (ImageView) findViewById(R.id.imgAQ2);
		questionAvatar3 = (ImageView) findViewById(R.id.imgAQ3);
		questionAnswered1 = (ImageView) findViewById(R.id.imgIsAnswerQ1);
		questionAnswered2 = (ImageView) findViewById(R.id.imgIsAnswerQ2);
		questionAnswered3 = (ImageView) findViewById(R.id.imgIsAnswerQ3);
		questionMultiple1 = (ImageView) findViewById(R.id.imgIsMultipleQ1);
		questionMultiple2 = (ImageView) findViewById(R.id.imgIsMultipleQ2);
		questionMultiple3 = (ImageView) findViewById(R.id.imgIsMultipleQ3);
		questionClosed1 = (ImageView) findViewById(R.id.imgIsClosedQ1);
		questionClosed2 = (ImageView) findViewById(R.id.imgIsClosedQ2);
		questionClosed3 = (ImageView) findViewById(R.id.imgIsClosedQ3);
		questionUserName1 = (TextView) findViewById(R.id.tvUserNameQ1);
		questionUserName2 = (TextView) findViewById(R.id.tvUserNameQ2);
		questionUserName3 = (TextView) findViewById(R.id.tvUserNameQ3);
		questionDate1 = (TextView) findViewById(R.id.tvDateQ1);
		questionDate2 = (TextView) findViewById(R.id.tvDateQ2);
		questionDate3 = (TextView) findViewById(R.id.tvDateQ3);
		questionTitle1 = (TextView) findViewById(R.id.tvQuestionTitleQ1);
		questionTitle2 = (TextView) findViewById(R.id.tvQuestionTitleQ2);
		questionTitle3 = (TextView) findViewById(R.id.tvQuestionTitleQ3);
		questionLikes1 = (TextView) findViewById(R.id.tvQuestionNumberLikeQ1);
		questionLikes2 = (TextView) findViewById(R.id.tvQuestionNumberLikeQ2);
		questionLikes3 = (TextView) findViewById(R.id.tvQuestionNumberLikeQ3);
		questionComments1 = (TextView) findViewById(R.id.tvQuestionNumberCommentQ1);
		questionComments2 = (TextView) findViewById(R.id.tvQuestionNumberCommentQ2);
		questionComments3 = (TextView) findViewById(R.id.tvQuestionNumberCommentQ3);
		questionCity1 = (TextView) findViewById(R.id.tvCityQ1);
		questionCity2 = (TextView) findViewById(R.id.tvCityQ2);
		questionCity3 = (TextView) findViewById(R.id.tvCityQ3);

	}

	/**
	 * Hides the forms, the progress bar and the back link, and shows the details panel. The labels
	 * are only updated while a token is stored. The name comes from the given user, but the points
	 * and the avatar come from preferences. The name follows the same rule as in initViews, with
	 * an email fallback that keeps the text before "@".
	 */
	public void showUserInfo(User user) {
		userDetailsLayout.setVisibility(View.VISIBLE);
		signInScroll.setVisibility(View.GONE);
		signUpScroll.setVisibility(View.GONE);
		infoLayout.setVisibility(View.GONE);
		loadingProgress.setVisibility(View.GONE);
		backView.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(myPreferenceManager.getAuthToken())) {
			userPointsView.setText(new StringBuilder().append(String.valueOf(myPreferenceManager.getPoints())).append(" điểm").toString());

			if (!TextUtils.isEmpty(user.getFirstName())) {

				if (!TextUtils.isEmpty(user.getLastName())) {
					userNameView.setText(new StringBuilder().append(user.getLastName()).append(" ").append(user.getFirstName()).toString());					
				} else {
					userNameView.setText(user.getFirstName());
				}
			} else {
				String[] firstNameFilter = user.getEmail().split("@");
				userNameView.setText(firstNameFilter[0]);
			}
			Logger.debug("myPreferenceManager.getAvatar()",
					"myPreferenceManager.getAvatar() = "
							+ myPreferenceManager.getAvatar());
			AppUtils.loadImage(avatarImage, getApplicationContext(),
					myPreferenceManager.getAvatar());
		}
	}

	/**
	 * Fills three fixed slots from the first three questions, so the list must hold at least three
	 * entries, or get(1) or get(2) throws. Each slot gets the author name and avatar, the title,
	 * the like and answer counts, a city line, the creation date, and three status icons. Entries
	 * after the third are ignored.
	 */
	public void showQuestions(ArrayList<Question> questions) {
		questionLayout1.setVisibility(View.VISIBLE);
		questionLayout2.setVisibility(View.VISIBLE);
		questionLayout3.setVisibility(View.VISIBLE);

		Question question;

		question = questions.get(0);
		Question question2 = questions.get(1);
		Question question3 = questions.get(2);

		String districts = "";

		// The names are joined in order with ", ". For districts [A, B] the city line reads
		// "City - A, B".
		for (District district : question.getDistricts()) {
			districts = TextUtils.isEmpty(districts) ? district.getDistrict() : districts + ", " + district.getDistrict();

		}

		// When a question has no user, the name and avatar views keep whatever they showed before.
		User user = question.getUser();

		if (user != null) {
			questionUserName1.setText(user.getFirstName());
			AppUtils.loadSmallImage(questionAvatar1, getApplicationContext(),
					user.getAvatar());

		}

		questionTitle1.setText(question.getTitle());
		questionLikes1.setText(String.valueOf(question.getNumberOfLike()));
		questionComments1.setText(String
				.valueOf(question.getNumberOfAnswer()));

		// With no districts the line is just the city name; otherwise " - " and the joined
		// districts follow it.
		if (TextUtils.isEmpty(districts)) {
			questionCity1.setText(question.getCity().getCity());
		} else {
			questionCity1.setText(question.getCity().getCity() + " - "
					+ districts);
		}

		// The creation time is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss and shown as
		// day/month/year inside parentheses.
		String questionDateStr = AppUtils.formatDate(AppUtils.parseDate(
				question.getCreateAt(), "yyyy-MM-dd'T'HH:mm:ss"),
				"dd/MM/yyyy");
		questionDate1.setText("(" + questionDateStr + ")");

		// Each of the three flags picks one of two drawables: answered or not, multiple choice or
		// not, and closed or not.
		if (question.isAnswer()) {
			questionAnswered1.setImageResource(R.drawable.answered);
		} else {
			questionAnswered1.setImageResource(R.drawable.not_answer);
		}

		if (!question.isMultiple()) {
			questionMultiple1.setImageResource(R.drawable.not_multi_choice);
		} else {
			questionMultiple1.setImageResource(R.drawable.multi_choice);
		}

		if (question.isClosed()) {
			questionClosed1.setImageResource(R.drawable.closed);
		} else {
			questionClosed1.setImageResource(R.drawable.not_closed);
		}

		// Second question
		String districts2 = "";

		// Slot two repeats the steps of slot one on question2.
		for (District district : question2.getDistricts()) {
			districts2 = TextUtils.isEmpty(districts2) ? district.getDistrict() : districts2 + ", " + district.getDistrict();
		}

		User user2 = question2.getUser();

		if (user2 != null) {
			questionUserName2.setText(user2.getFirstName());
			AppUtils.loadSmallImage(questionAvatar2, getApplicationContext(),
					user2.getAvatar());

		}

		questionTitle2.setText(question2.getTitle());
		questionLikes2.setText(String.valueOf(question2.getNumberOfLike()));
		questionComments2.setText(String.valueOf(question2.getNumberOfAnswer()));

		if (TextUtils.isEmpty(districts2)) {
			questionCity2.setText(question2.getCity().getCity());
		} else {
			questionCity2.setText(question2.getCity().getCity() + " - "
					+ districts2);
		}

		String questionDateStr2 = AppUtils.formatDate(AppUtils.parseDate(
				question2.getCreateAt(), "yyyy-MM-dd'T'HH:mm:ss"),
				"dd/MM/yyyy");
		questionDate2.setText("(" + questionDateStr2 + ")");

		if (question2.isAnswer()) {
			questionAnswered2.setImageResource(R.drawable.answered);
		} else {
			questionAnswered2.setImageResource(R.drawable.not_answer);
		}

		if (!question2.isMultiple()) {
			questionMultiple2.setImageResource(R.drawable.not_multi_choice);
		} else {
			questionMultiple2.setImageResource(R.drawable.multi_choice);
		}

		if (question2.isClosed()) {
			questionClosed2.setImageResource(R.drawable.closed);
		} else {
			questionClosed2.setImageResource(R.drawable.not_closed);
		}

		// Third question
		String districts3 = "";

		// Slot three repeats the same steps on question3.
		for (District district : question3.getDistricts()) {
			districts3 = TextUtils.isEmpty(districts3) ? district.getDistrict() : districts3 + ", " + district.getDistrict();
		}

		User user3 = question3.getUser();

		if (user3 != null) {
			questionUserName3.setText(user3.getFirstName());
			AppUtils.loadSmallImage(questionAvatar3, getApplicationContext(),
					user3.getAvatar());

		}

		questionTitle3.setText(question3.getTitle());
		questionLikes3.setText(String.valueOf(question3.getNumberOfLike()));
		questionComments3.setText(String.valueOf(question3.getNumberOfAnswer()));

		if (TextUtils.isEmpty(districts3)) {
			questionCity3.setText(question3.getCity().getCity());
		} else {
			questionCity3.setText(question3.getCity().getCity() + " - "
					+ districts3);
		}

		String questionDateStr3 = AppUtils.formatDate(AppUtils.parseDate(
				question3.getCreateAt(), "yyyy-MM-dd'T'HH:mm:ss"),
				"dd/MM/yyyy");
		questionDate3.setText("(" + questionDateStr3 + ")");

		if (question3.isAnswer()) {
			questionAnswered3.setImageResource(R.drawable.answered);
		} else {
			questionAnswered3.setImageResource(R.drawable.not_answer);
		}

		if (!question3.isMultiple()) {
			questionMultiple3.setImageResource(R.drawable.not_multi_choice);
		} else {
			questionMultiple3.setImageResource(R.drawable.multi_choice);
		}

		if (question3.isClosed()) {
			questionClosed3.setImageResource(R.drawable.closed);
		} else {
			questionClosed3.setImageResource(R.drawable.not_closed);
		}

		// Each slot gets a listener that holds its own question, so tapping a slot opens that
		// question; the three slots use different listener classes.
		questionLayout1
				.setOnClickListener(new HomeQuestionClickListener(this, question));
		questionLayout2.setOnClickListener(new QuestionClickListener(this, question2));
		questionLayout3
				.setOnClickListener(new QuestionItemClickListener(this, question3));
	}

	/**
	 * Turns off the home-as-up arrow on the Sherlock action bar.
	 */
	@Override
	protected ActionBar initActionBar(ActionBar mySherlockActionBar) {
		mySherlockActionBar.setDisplayHomeAsUpEnabled(false);
		return null;
	}

	/**
	 * Sets menu_right as the secondary sliding menu, which the right action item opens through
	 * showSecondaryMenu.
	 */
	@Override
	protected SlidingMenu initSlidingMenu(SlidingMenu slidingMenu) {

		slidingMenu.setSecondaryMenu(R.layout.menu_right);
		return null;
	}

	/**
	 * Passes results to the active Facebook session so the login started by facebookHelper.login
	 * can finish; with no active session only the default handling runs.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Handle Facebook activity results on Facebook session
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().onActivityResult(this, requestCode,
					resultCode, data);
		}
	}	

	/**
	 * Needs two back presses less than 3000 ms apart to finish the activity. For example, a press
	 * at 10000 ms followed by one at 12500 ms finishes (2500 < 3000), while a second press at
	 * 13500 ms shows the toast again. Each first press also posts HomeResetTimeRunnable to run
	 * 3000 ms later.
	 */
	@Override
	public void onBackPressed() {

		// Check if it is time to close application
		if ((System.currentTimeMillis() - lastBackPressTime) < 3000L) {
			finish();
		} else {
			lastBackPressTime = System.currentTimeMillis();
			Toast.makeText(
					getApplicationContext(),
					getString(R.string.message_close_app), Toast.LENGTH_SHORT)
					.show();

			// Reset the back press time after a delay
			handler.postDelayed(new HomeResetTimeRunnable(this), 3000L);
		}
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		// Group positions follow the order in initViews. Each handled group first stores the child
		// position on its item and marks it selected in the adapter, then opens a screen; group 0
		// has no children, so it never reaches here.
		switch (groupPosition) {
		case 1:					
			ItemDisplay itemDisplay1 = leftMenuAdapter.getChildItem(groupPosition,
					childPosition);
			itemDisplay1.setPosition(childPosition);			
			leftMenuAdapter.selectChild(groupPosition, itemDisplay1);
			
			Intent intent = new Intent(this, PlaceListActivity.class);
			intent.putExtra("position", childPosition);
			
			startActivity(intent);
			break;
		case 2:					
			ItemDisplay itemDisplay2 = leftMenuAdapter.getChildItem(groupPosition,
					childPosition);
			itemDisplay2.setPosition(childPosition);			
			leftMenuAdapter.selectChild(groupPosition, itemDisplay2);
						
			// The first two question entries open the question list with their position as an
			// extra; the third opens question search.
			if (childPosition < 2) {
				Intent questionIntent = new Intent(this, QuestionListActivity.class);
				questionIntent.putExtra("position", childPosition);
				
				startActivity(questionIntent);
			} else {
				startActivity(new Intent(this, QuestionSearchActivity.class));
			}
			break;
		case 3:					
			ItemDisplay itemDisplay3 = leftMenuAdapter.getChildItem(groupPosition,
					childPosition);
			itemDisplay3.setPosition(childPosition);			
			leftMenuAdapter.selectChild(groupPosition, itemDisplay3);
			
			switch (childPosition) {
			case 0:
				// The settings dialog cannot be dismissed by back or by touching outside it, and
				// its result goes to HomeCityPickListener.
				SettingsDialogFragment settingsDialogFragment = new SettingsDialogFragment();
				
				settingsDialogFragment.show(getSupportFragmentManager(), null);
				settingsDialogFragment.setCancelable(false);			
				settingsDialogFragment.setListener(new HomeCityPickListener(this));
				
				break;
			case 1:
				startActivity(new Intent(this, DiDoCondition.class));
			default:
				break;
			}
			
			break;
		}		

		// Returning false leaves the click to the default child click handling.
		return false;
	}

	@Override
	public void onClick(View v) {
		// Every click first hides all six account panels and shows the back link; each case then
		// makes its own panel visible again, so an id with no case leaves only the back link
		// showing.
		userDetailsLayout.setVisibility(View.GONE);
		signInScroll.setVisibility(View.GONE);
		signUpScroll.setVisibility(View.GONE);
		infoLayout.setVisibility(View.GONE);
		signInInfoScroll.setVisibility(View.GONE);
		signUpInfoScroll.setVisibility(View.GONE);
		backView.setVisibility(View.VISIBLE);
		switch (v.getId()) {
		// The checks run in this order: network, both fields filled, password of at least 8
		// characters, valid email. The first check that fails shows a toast and returns, and the
		// sign-in form stays visible. For example, a 7-character password stops at the length
		// check.
		case R.id.btnSignIn:
			signInScroll.setVisibility(View.VISIBLE);

			String emailStr = emailSignIn.getText().toString();
			String passwordStr = passwordSignIn.getText().toString();

			// Check Network
			if (AppUtils.isNetworkAvailable(HomeActivity.this)) {
				if (!TextUtils.isEmpty(emailStr)
						&& !TextUtils.isEmpty(passwordStr)) {

					// Check pass length
					if (passwordStr.length() < 8) {
						AppUtils.showToast(getApplicationContext(),
								getApplicationContext().getString(
										R.string.lenght_pass));
						return;
					}

					// Check valid email
					if (!AppUtils.isValidEmail(emailStr)) {
						AppUtils.showToast(getApplicationContext(),
								getApplicationContext().getString(
										R.string.email_valid));
						return;
					}

					signIn(new User(emailStr, passwordStr));
				} else {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.fill_info));
				}

			} else {

				AppUtils.showToast(getApplicationContext(),
						getApplicationContext().getString(R.string.check_connect));
			}
			break;
		// Sign-up checks run in this order: network, all three fields filled, passwords equal,
		// length of at least 8, valid email. Only when all of them pass does the registration task
		// start.
		case R.id.btnSignUp:
			signUpScroll.setVisibility(View.VISIBLE);
			String email = emailSignUp.getText().toString();
			String password = passwordSignUp.getText().toString();
			String passwordConfirm = passwordConfirmSignUp.getText().toString();

			// Check Network
			if (AppUtils.isNetworkAvailable(getApplicationContext())) {

				if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)
						&& !TextUtils.isEmpty(passwordConfirm)) {
					// Check match pass
					if (!password.equals(passwordConfirm)) {
						AppUtils.showToast(getApplicationContext(),
								getApplicationContext().getString(
										R.string.match_pass));
						return;
					}

					// Check pass length
					if (password.length() < 8) {
						AppUtils.showToast(getApplicationContext(),
								getApplicationContext().getString(
										R.string.lenght_pass));
						return;
					}

					if (!AppUtils.isValidEmail(email)) {
						AppUtils.showToast(getApplicationContext(),
								getApplicationContext().getString(
										R.string.email_valid));
						return;
					}

					signUp(new User(email, password, passwordConfirm));
				} else {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.fill_info));
				}
			} else {
				AppUtils.showToast(getApplicationContext(),
						getApplicationContext().getString(R.string.check_connect));
			}
			break;
		// Shows the progress bar and hides the back link while the Facebook login runs; the
		// session callback gets this activity.
		case R.id.imgFacebook:
			loadingProgress.setVisibility(View.VISIBLE);
			backView.setVisibility(View.GONE);
			facebookHelper.login(this);
			facebookHelper.setListener(new HomeFacebookSessionCallback(this));
			break;
		// Uses the same checks as the sign-in form, but stores the values in currentUser and
		// starts the refresh task instead of a login.
		case R.id.btnSignInInfo:
			signInInfoScroll.setVisibility(View.VISIBLE);

			String emailStrInfo = emailSignInInfo.getText().toString();
			String passwordStrInfo = passwordSignInInfo.getText().toString();

			// Check Network
			if (AppUtils.isNetworkAvailable(getApplicationContext())) {
				if (!TextUtils.isEmpty(emailStrInfo)
						&& !TextUtils.isEmpty(passwordStrInfo)) {

					// Check pass length
					if (passwordStrInfo.length() < 8) {
						AppUtils.showToast(getApplicationContext(),
								getApplicationContext().getString(
										R.string.lenght_pass));
						return;
					}

					// Check valid email
					if (!AppUtils.isValidEmail(emailStrInfo)) {
						AppUtils.showToast(getApplicationContext(),
								getApplicationContext().getString(
										R.string.email_valid));
						return;
					}

					currentUser.setEmail(emailStrInfo);
					currentUser.setPassword(passwordStrInfo);
					updateLoginInfo(currentUser);
				} else {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.fill_info));
				}
			} else {
				AppUtils.showToast(getApplicationContext(),
						getApplicationContext().getString(R.string.check_connect));
			}
			break;
		// Uses the same checks as the sign-up form, then copies all three values into currentUser
		// before starting the account update.
		case R.id.btnSignUpInfo:
			signUpInfoScroll.setVisibility(View.VISIBLE);
			String emailInfo = emailSignUpInfo.getText().toString();
			String passwordInfo = passwordSignUpInfo.getText().toString();
			String passwordConfirmInfo = passwordConfirmSignUpInfo.getText()
					.toString();

			// Check Network
			if (AppUtils.isNetworkAvailable(getApplicationContext())) {

				if (!TextUtils.isEmpty(emailInfo)
						&& !TextUtils.isEmpty(passwordInfo)
						&& !TextUtils.isEmpty(passwordConfirmInfo)) {
					if (!passwordInfo.equals(passwordConfirmInfo)) {
						AppUtils.showToast(getApplicationContext(),
								getApplicationContext().getString(
										R.string.match_pass));
						return;
					}

					if (passwordInfo.length() < 8) {
						AppUtils.showToast(getApplicationContext(),
								getApplicationContext().getString(
										R.string.lenght_pass));
						return;
					}

					if (!AppUtils.isValidEmail(emailInfo)) {
						AppUtils.showToast(getApplicationContext(),
								getApplicationContext().getString(
										R.string.email_valid));
						return;
					}

					currentUser.setEmail(emailInfo);
					currentUser.setPassword(passwordInfo);
					currentUser.setPasswordConfirm(passwordConfirmInfo);

					updateAccountInfo(currentUser);
				} else {
					AppUtils.showToast(getApplicationContext(),
							getApplicationContext().getString(R.string.fill_info));
				}
			} else {
				AppUtils.showToast(getApplicationContext(),
						getApplicationContext().getString(R.string.check_connect));
			}
			break;
		case R.id.tvSignIn:
			signInScroll.setVisibility(View.VISIBLE);
			signUpScroll.setVisibility(View.GONE);
			break;
		case R.id.tvSignUp:
			signUpScroll.setVisibility(View.VISIBLE);
			signInScroll.setVisibility(View.GONE);
			break;
		// Shows the sign-in form after AppUtils.logout has run.
		case R.id.tvSignOut:
			signInScroll.setVisibility(View.VISIBLE);
			AppUtils.logout(getApplicationContext());
			break;
		case R.id.tvBack:
			signInScroll.setVisibility(View.VISIBLE);
			break;
		// Shows the password reset dialog with the app's dialog theme, over the sign-in form.
		case R.id.tvForgotPass:
			signInScroll.setVisibility(View.VISIBLE);
			SendPasswordDialogFragment sendPasswordDialogFragment = new SendPasswordDialogFragment();
			sendPasswordDialogFragment.setStyle(DialogFragment.STYLE_NORMAL,
					R.style.Theme_Dido_Dialog);
			sendPasswordDialogFragment.show(getSupportFragmentManager(), null);
			break;
		case R.id.tvSignInInfo:
			signInInfoScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.tvSignUpInfo:
			signUpInfoScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.btnSignInConfirm:
			signInInfoScroll.setVisibility(View.VISIBLE);
			break;
		case R.id.btnSignUpConfirm:
			signUpScroll.setVisibility(View.VISIBLE);			
			break;
		default:
			break;
		}

	}

	/**
	 * The order matters here. Both layouts must be set before initViews looks up their views.
	 * initViews must run before the preference reads, because it creates myPreferenceManager.
	 * initQuestionViews must run before loadHomeData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_view);
		setBehindContentView(R.layout.menu_left);
		setActionBarTitle("Trang chủ");
		initViews();
		
		accessToken = myPreferenceManager.getAuthToken();
		userId = myPreferenceManager.getUserId();
		cityId = myPreferenceManager.getCityId();
		imageLoader = new ImageLoadingHelper(this);
		newsList = (ListView) findViewById(R.id.newsLv);
		newsAdapter = new garnofen.com.dido.adapter.UserActivityAdapter(
				getApplicationContext(), newsItems);
		newsList.setAdapter(newsAdapter);
		// Rows of the news list respond to taps through UserActivityClickListener; the list's data
		// is newsItems, which the adapter is given here.
		newsList.setOnItemClickListener(new UserActivityClickListener(this));
		flipperProgress = (ProgressBar) findViewById(R.id.pbViewFlipper);
		hotPlacePager = (ViewPager) findViewById(R.id.vfHomeHotPlace);
		// The hot-place pager gets its own touch and page-change listeners, both built with this
		// activity.
		hotPlacePager.setOnTouchListener(new HotPlaceTouchListener(this));
		hotPlacePager.setOnPageChangeListener(new PageChangeListener(this));
		((RelativeLayout) findViewById(R.id.moreHotPlace)).setOnClickListener(new OpenPlaceListClickListener(this));
		((RelativeLayout) findViewById(R.id.morePlace)).setOnClickListener(new OpenPlaceListTwoClickListener(this));
		((RelativeLayout) findViewById(R.id.moreQuestion)).setOnClickListener(new OpenQuestionListClickListener(this));
		((RelativeLayout) findViewById(R.id.moreNews)).setOnClickListener(new HomeUserActivitiesClickListener(this));
		// New place hot place
		newPlaceLayout1 = (LinearLayout) findViewById(R.id.homeNewPlaceItem1);
		newPlaceLayout2 = (LinearLayout) findViewById(R.id.homeNewPlaceItem2);
		newPlaceLayout3 = (LinearLayout) findViewById(R.id.homeNewPlaceItem3);
		newPlaceName1 = (TextView) findViewById(R.id.tvNewPlaceNameHome1);
		newPlaceName2 = (TextView) findViewById(R.id.tvNewPlaceNameHome2);
		newPlaceName3 = (TextView) findViewById(R.id.tvNewPlaceNameHome3);
		newPlaceAddress1 = (TextView) findViewById(R.id.tvNewPlaceAddressHome1);
		newPlaceAddress2 = (TextView) findViewById(R.id.tvNewPlaceAddressHome2);
		newPlaceAddress3 = (TextView) findViewById(R.id.tvNewPlaceAddressHome3);
		newPlaceImage1 = (ImageView) findViewById(R.id.imgNewPlaceHome1);
		newPlaceImage2 = (ImageView) findViewById(R.id.imgNewPlaceHome2);
		newPlaceImage3 = (ImageView) findViewById(R.id.imgNewPlaceHome3);
		initQuestionViews();
		loadHomeData();
	}

	/**
	 * Removes every pending callback from handler, including any back-press reset, and cancels
	 * swipeTimer when it has been set.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		if (swipeTimer != null) {
			swipeTimer.cancel();
		}
	}

	/**
	 * Uses the list's view id to tell the two menus apart. In the left menu only group 0 does
	 * anything: it selects that group and toggles the sliding menu. In the right menu the group is
	 * highlighted and then the screen for its position is opened. Returning true marks the click
	 * as handled, so ExpandableListView does not expand or collapse the group.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		switch (parent.getId()) {
		case R.id.expan_left:
			if (groupPosition == 0) {
				leftMenuAdapter.selectGroup(0);
				this.toggle();
			}
			break;
		case R.id.expan_right:

			rightMenuAdapter.selectHomePage(groupPosition);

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
		return true;
	}

	/**
	 * The hardware menu key toggles the sliding menu, and the event is still passed on to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggle();
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Resets both menu highlights and shows the sign-in form or the user details, depending on the
	 * stored token. It then reads the city label again from the stored city id and closes the
	 * sliding menu if it is open. Of the four home sections, only questions are reloaded on each
	 * resume; the other three load only from onCreate.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		leftMenuAdapter.selectGroup(0);
		rightMenuAdapter.selectHomePage(-1);
		if (TextUtils.isEmpty(myPreferenceManager.getAuthToken())) {
			signInScroll.setVisibility(View.VISIBLE);
			userDetailsLayout.setVisibility(View.GONE);
		} else {
			signInScroll.setVisibility(View.GONE);
			userDetailsLayout.setVisibility(View.VISIBLE);
			showUserInfo(myPreferenceManager.getUser());
		}

		City city = (City) ((MyApplication) getApplication()).getDaoSession().getCityDao()
				.queryBuilder().where(CityDao.Properties.City_Id.eq(myPreferenceManager.getCityId())).unique();
		
		if (city != null && cityView != null) {
			cityView.setText(city.getCity());
		}

		if (getSlidingMenu().isMenuShowing()) {
			toggle();
		}
		
		LoadQuestionsTask loadQuestionsTask = new LoadQuestionsTask(this);
		
		loadQuestionsTask.execute();
	}

	/**
	 * Returns 0 to the base activity for this hook.
	 */
	@Override
	protected int searchid() {
		return 0;
	}

	/**
	 * Routes action bar item clicks to OnMenuItemClick in this activity.
	 */
	@Override
	protected IMenuItemClick setIMenuItemClick() {
		return this;
	}

	/**
	 * Returns no search text listener to the base activity.
	 */
	@Override
	protected ISearchTextChange setISearchTextChange() {
		return null;
	}

	/**
	 * Uses the left menu button drawable as the action bar icon.
	 */
	@Override
	protected int setIconActionBar() {
		return R.drawable.leftmenu_btn;
	}

	/**
	 * Inflates main_menu, whose item ids OnMenuItemClick checks.
	 */
	@Override
	protected int setResourceMenu() {
		return R.menu.main_menu;
	}

}
