/*
 * Static helpers shared across the app's screens: resource-based sizing, a date picker that opens
 * on today, date formatting and parsing, a latitude/longitude lookup, slide-animated navigation,
 * keyboard and toast handling, image loading through ImageLoadingHelper, list height fitting,
 * network and user checks, string validation and display text for activity actions. Nothing is
 * stored between calls; each method builds what it needs, such as an ImageLoadingHelper,
 * AppPreferences or GPSTracker, afresh. logout and sendData only start background tasks and return
 * at once.
 */
package garnofen.com.dido.utility;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import garnofen.com.dido.R;
import garnofen.com.dido.caching.ImageLoadingHelper;
import garnofen.com.dido.entities.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {
	public static int dpToPx(Context context, int id){
		Resources resources = context.getResources();
		// getDimension already converts the dimension resource to pixels, and adding 0.5 before
		// the cast rounds to the nearest pixel, so 44.6 px becomes 45. The id argument is a
		// resource id, not a dp amount.
		return (int) (resources.getDimension(id) + 0.5f);
	}
	
	public static DatePickerDialog showDatePicker(Context context, DatePickerDialog.OnDateSetListener mDateSetListener){
		final Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		// Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the picker
		// opens on today's date.
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		            
		// Launch Date Picker Dialog
		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
		        mDateSetListener, mYear, mMonth, mDay);
		datePickerDialog.show();
		return datePickerDialog;
	}
	
	public static String getGenderName(int gender){
		String genderName = "";
		// Only 0 and 1 have labels; any other value returns an empty string.
		switch(gender){
			case 0: genderName = "Nữ"; break;
			case 1: genderName = "Nam"; break;
		}
		return genderName;
	}
	
	public static final String formatDate(Date date, String pattern){
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		return sdf.format(date);
	}


    @SuppressWarnings("ConstantConditions")
    public static ArrayList<Double> getCurrentLocation(Activity context){
        // The result always holds two entries, latitude then longitude. It starts as [0.0, 0.0]
        // and stays that way when neither the tracker nor a last known fix gives a position.
        ArrayList<Double> location = new ArrayList<>();
        GPSTracker gpsTracker = new GPSTracker(context);
        location.add(0.0);
        location.add(0.0);
        if(gpsTracker.canGetLocation()){
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            location.clear();
            location.add(latitude);
            location.add(longitude);
        }else{
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            // With empty Criteria and enabledOnly set to false, the chosen provider may be
            // disabled, so getLastKnownLocation can return null, and the zero fallback is then
            // kept.
            String provider = locationManager.getBestProvider(criteria, false);
            Location location2 = locationManager.getLastKnownLocation(provider);
            if(location2 != null){
                location.clear();
                location.add(location2.getLatitude());
                location.add(location2.getLongitude());
            }
        }
        return location;
    }
	
	public static final Date parseDate(String dateString, String pattern){
		Date date = null;
		// dateString must not be null; an empty string, or one that fails to parse, returns null.
		if(!dateString.isEmpty())
		{
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			try {
				date = sdf.parse(dateString);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	public static void startActivitySlide(Activity context, Intent intent, boolean finishCurrent) {
		context.startActivity(intent);
		// overridePendingTransition must directly follow startActivity to replace the default
		// animation; finishing afterwards removes the current screen from the back stack.
		context.overridePendingTransition(R.anim.slide_in_right_to_left, R.anim.slide_out_right_to_left);
		if(finishCurrent){
			context.finish();
		}
	}
	
	public static void hideKeyboard(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
	}
	
	public static void showToast(Context context, String msg){
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
	    toast.setGravity(Gravity.CENTER, 0, 0);
	    toast.show();
	}

	public static void loadSmallImage(ImageView imageView, Context context, String imageKey){
	    // Fixed at 90 by 90 px with radius 8; a null or empty key leaves the image view unchanged.
	    int radius = 8;
        int width = 90;
        int height = 90;
        ImageLoadingHelper imageLoadingHelper = new ImageLoadingHelper(context, radius, width, height);
        if(!TextUtils.isEmpty(imageKey))
        {
            imageLoadingHelper.displayImage(imageView, imageKey);
        }
	}

	public static void loadImage(ImageView imageView, Context context, String imageKey){
		int radius = 8;
		// The size comes from dimension resources in pixels, unlike the fixed size in
		// loadSmallImage.
		int width = dpToPx(context,R.dimen.width);
		int height = dpToPx(context, R.dimen.height);
		ImageLoadingHelper imageLoadingHelper = new ImageLoadingHelper(context, radius, width, height);
        if(!TextUtils.isEmpty(imageKey))
        {
            imageLoadingHelper.displayImage(imageView, imageKey);
        }
	}
	
	public static void fixListViewHeight(ListView listView){
		ListAdapter adapter = listView.getAdapter(); 
		if (adapter == null) {
            return;
		}
		int totalHeight = 0;
        totalHeight += listView.getPaddingTop() + listView.getPaddingBottom();
        // Each item is measured against the list's current width, with an unspecified height so it
        // reports its full natural height.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for(int i = 0; i < adapter.getCount(); i++) { 
            View listItem = adapter.getView(i, null, listView); 
            if(listItem != null) { 
                listItem.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED); 
                totalHeight += listItem.getMeasuredHeight(); 
            } 
        } 
        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        // Sums the padding, every item height and one divider between each pair of items. For
        // example, 3 items of 100 px with 2 px dividers and 10 px padding at top and bottom give
        // 20 + 300 + 4 = 324 px, enough to show every row without scrolling.
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1)); 
        listView.setLayoutParams(params); 
        listView.requestLayout();
	}
	
	public static void setUnderlinedText(TextView textView, String title) {
		SpannableString content = new SpannableString(title);
		
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		textView.setText(content);
	}

	public static boolean isNetworkAvailable(Context c) {
		// A null context counts as offline. Otherwise Wi-Fi, then mobile, then the active network
		// is checked, and the first one found connected returns true.
		if(c == null)
        {
            return false;
        }else {
			ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWifiInfo != null && mWifiInfo.isConnected()) {
				return true;
			}
			NetworkInfo mMobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mMobileInfo != null && mMobileInfo.isConnected()) {
				return true;
			}
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				return true;
			}
			return false;
		}
	}

	public static boolean isCurrentUser(User user, Context mContext) {
		boolean isCurrentUser = false;
		AppPreferences preferences = new AppPreferences(mContext);
		// A null user is never the current user; the id is compared with the one stored in
		// AppPreferences.
		if (user != null && user.getUserId() == preferences.getUserId()) {
			isCurrentUser = true;
		}
		return isCurrentUser;
	}

	public static boolean isEmpty(String value){
		return TextUtils.isEmpty(value);
	}

	public static void logout(Context context){
		LogoutTask logoutTask = new LogoutTask(context);
		// Returns at once: the server sign-out runs in the background, and the stored session is
		// cleared afterwards on the main thread.
		logoutTask.execute();
	}

    public static void sendData(Context context, String data) {
        SendDataTask sendDataTask = new SendDataTask(context);
        // data is passed as the task's single argument, which SendDataTask hands to
        // LookupApi.registerDevice.
        sendDataTask.execute(data);
    }

	public static boolean isValidEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public static boolean isNumeric(String value) {
		// Digits are optional on both sides of the dot, but a fractional part needs at least nine
		// digits: "12", "12.", "" and "3.123456789" all match.
		String NUMBER_PATTERN = "^([0-9]+)?(\\.([0-9]{9,})?)?$";

		Pattern pattern = Pattern.compile(NUMBER_PATTERN);
		Matcher matcher = pattern.matcher(value);
		return matcher.matches();
	}

	public static boolean isNotEmpty(String text) {
		// text must not be null, unlike isEmpty, which accepts null.
		return !text.equals("");
	}

	public static String getActionText(String action) {
		// Action keys are matched ignoring case, and action must not be null. Any other key keeps
		// the default phrase set here, and every phrase ends with a space.
		String actionTitle = "đã check-in tại ";
		if(action.equalsIgnoreCase("question.liked")){
			actionTitle = "đã thích câu hỏi ";
		}else if(action.equalsIgnoreCase("question.answered")){
			actionTitle = "đã trả lời câu hỏi ";
		}else if(action.equalsIgnoreCase("question.created")){
			actionTitle = "đã tạo câu hỏi ";
		}else if(action.equalsIgnoreCase("question.closed")){
			actionTitle = "đã đóng câu hỏi ";
		}else if(action.equalsIgnoreCase("question.voted")){
			actionTitle = "đã bình chọn câu trả lời ";
		}else if(action.equalsIgnoreCase("place.liked")){
			actionTitle = "đã thích địa điểm ";
		}else if(action.equalsIgnoreCase("place.reviewed")){
			actionTitle = "đã đánh giá địa điểm ";
		}else if(action.equalsIgnoreCase("question.found_answer")){
			actionTitle = "có câu trả lời đã được chọn trong ";
		}
		return actionTitle;
	}
}
