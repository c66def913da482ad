/*
 * Collects check-in text and up to five images for the place passed in the intent, then sends them
 * with CheckinTask. Images come from ImagePickerActivity started for a result. Each returned path
 * is appended to imagePaths, the same list that backs the grid's adapter. onCreate reads the auth
 * token and user id from AppPreferences and the place id and Place object from the intent before
 * wiring the buttons and the grid.
 */
package garnofen.com.dido.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.ImagePathAdapter;
import garnofen.com.dido.caching.ImagePickerActivity;
import garnofen.com.dido.caching.ImagePickerActivity.ImageReceiver;
import garnofen.com.dido.entities.FacebookEntity;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.FacebookHelper;

import java.util.ArrayList;

public class CheckinActivity extends Activity implements View.OnClickListener {
	// AppPreferences
	private FacebookHelper shareHelper;
	AppPreferences session;
	/**
	 * Filled with the auth token from AppPreferences rather than a name.
	 */
	String userName;
	Long userId;

	// Views
	ProgressDialog progressDialog;
	EditText contentEdit;
	private Button submitButton;
	private Button cancelButton;
	private Button addImageButton;

	// Data
	long placeId;
	Place place;
	/**
	 * Shared with imageAdapter, so paths added here appear in the grid after notifyDataSetChanged.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();

	// View gridview images
	ImagePathAdapter imageAdapter;
	private GridView imageGrid; 

	public void shareToFacebook(String content) {
		if (shareHelper != null) {
			FacebookEntity facebookEntity = new FacebookEntity(content,
					"DiDo", "Example Studio",
					"DiDo l\u00e0 m\u1ed9t \u1ee9ng d\u1ee5ng kh\u00f4ng ch\u1ec9 \u0111\u01a1n thu\u00e2\u0300n l\u00e0 t\u00ecm ki\u1ebfm \u0111\u1ecba \u0111i\u1ec3m th\u00f4ng th\u01b0\u1eddng. \u1ee8ng d\u1ee5ng k\u1ebft h\u1ee3p m\u1ed9t c\u00e1ch h\u1ee3p l\u00fd gi\u1eefa kho gi\u1eef li\u1ec7u \u0111\u1ecba \u0111i\u1ec3m tr\u00ean to\u00e0n qu\u1ed1c v\u1edbi t\u1ea5t c\u1ea3 nh\u1eefng c\u00e2u h\u1ecfi c\u1ee7a ng\u01b0\u1eddi d\u00f9ng v\u1ec1 \u0111\u1ecba \u0111i\u1ec3m \u0103n u\u1ed1ng, du l\u1ecbch, ngh\u1ec9 ng\u01a1i \u2026",
					"https://play.google.com/store/apps/details?id=garnofen.com.dido",
					"https://static.example/didoicon.png",
					null);
			// Publishing happens only when the session has a non-empty uid; otherwise nothing is
			// shared.
			if (!TextUtils.isEmpty(session.getUid())) {
				shareHelper.openPublishSession(CheckinActivity.this,
						facebookEntity);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 1100 must match the request code given to startActivityForResult in onClick; other
		// requests, cancelled picks and results without data are ignored.
		if (requestCode == 1100) 
		{
			if (resultCode == Activity.RESULT_OK) 
			{
				if (data != null) 
				{
					ImageReceiver receiver = new ImageReceiver(data);
					String path = receiver.getImagePath();
					Log.i("ImagePath", path);
					// The adapter reads this same list, so adding and then notifying refreshes the
					// grid with the new image.
					imagePaths.add(path);
					imageAdapter.notifyDataSetChanged();
				} 
			} 
		} 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case  R.id.btn_add_image_checkin_view:
			
			// The limit is checked before launching the picker and each pick adds one path, so the
			// grid holds at most five: with four a fifth pick is allowed, at five only the toast
			// shows.
			if(imagePaths.size() < 5) {
				Intent intent = new Intent(CheckinActivity.this,
						ImagePickerActivity.class);
				// Select image || video
				intent.putExtra("EXTRA_TYPE_PICKER", 2);
				// scale mode
				intent.putExtra("mode", ImagePickerActivity.Mode.ORIGINAL);
				startActivityForResult(intent, 1100);
			}
			else {
				AppUtils.showToast(getApplicationContext(), "Tối đa 5 ảnh.");
			}
			
			break;
		case R.id.btn_submit_checkin_view:
			if (!AppUtils.isEmpty(contentEdit.getText().toString())) {
				// Only non-empty text starts the upload; CheckinTask receives this activity as its
				// only argument.
				new CheckinTask(CheckinActivity.this).execute();
			} else {
				AppUtils.showToast(getApplicationContext(),
						"Hãy nhập nội dung.");
			}
			break;
		case R.id.btn_cancel_checkin_view:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Setup layout
		setContentView(R.layout.checkin_view);
		shareHelper = new FacebookHelper();
		// Progress bar
		progressDialog = new ProgressDialog(CheckinActivity.this);
		// Get preferences
		session = new AppPreferences(getApplicationContext());
		userName = session.getAuthToken();
		userId = session.getUserId();
		// Get data from intent
		Intent intent = getIntent();
		// Defaults to 0 when the intent has no placeId extra.
		placeId = intent.getLongExtra("placeId", 0);
		place = (Place)intent.getSerializableExtra("place");
		
		// Format views
		contentEdit = (EditText)findViewById(R.id.et_content_checkin_view);
		submitButton = (Button)findViewById(R.id.btn_submit_checkin_view);
		cancelButton = (Button)findViewById(R.id.btn_cancel_checkin_view);
		addImageButton = (Button)findViewById(R.id.btn_add_image_checkin_view);
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		addImageButton.setOnClickListener(this);
		
		// Format gridview images
		imageGrid = (GridView)findViewById(R.id.gv_image_checkin_view);
		// The adapter is built on imagePaths itself, not a copy held here.
		imageAdapter = new ImagePathAdapter(getApplicationContext(), imagePaths);
		imageGrid.setAdapter(imageAdapter);
		// Grid taps go to a listener holding this activity.
		imageGrid.setOnItemClickListener(new CheckinRemovePlaceListener(CheckinActivity.this));
	}
}
