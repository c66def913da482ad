/*
 * Edits an existing answer passed in the "answer" intent extra. onCreate inflates the layout, and
 * initViews fills the text box and place list from that answer. Places are added through
 * PlaceTagDialogFragment, which calls onPlaceSelected. confirmRemovePlace asks before
 * AnswerEditRemovePlaceListener removes one. Submitting checks the network and the text length,
 * collects the selected place ids and starts AnswerEditSaveTask with the session token, answer id
 * and user id. selectedPlaces backs the adapter, so the adapter must be notified after each change
 * to it.
 */
package garnofen.com.dido.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.adapter.PlaceAdapter;
import garnofen.com.dido.entities.Answer;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.fragment.PlaceSelectedListener;
import garnofen.com.dido.fragment.PlaceTagDialogFragment;
import garnofen.com.dido.utility.AppPreferences;
import garnofen.com.dido.utility.AppUtils;
import garnofen.com.dido.utility.Logger;

import java.util.ArrayList;
import java.util.Iterator;

public class AnswerEditActivity extends FragmentActivity implements View.OnClickListener,
																									PlaceSelectedListener{
	ListView placeList;
	PlaceAdapter placeAdapter ;
	ProgressDialog progressDialog;
	private EditText contentInput;
	private Button  submitButton, cancelButton,addPlaceButton;
	private TextView menuTitle;
	private Long answerId,userId;
	private String userName = "";
	private AppPreferences session;
	
	/**
	 * Backing list of the adapter. onPlaceSelected refuses to add once it holds four places.
	 */
	ArrayList<Place> selectedPlaces = new ArrayList<Place>();

	private Answer answer;

	private ArrayList<Long> selectedPlaceIds = new ArrayList<Long>();
	
	private ArrayList<Place> answerPlaces = new ArrayList<Place>();
	
	private ArrayList<String> placeNames = new ArrayList<String>();
	
	/**
	 * Runs the save task with the new content and place ids, plus the id of the answer being
	 * edited and the user's id.
	 */
	private void submitAnswer(final Answer answer, final String userName, final long answerId,
			final long userId) {
		
		AnswerEditSaveTask saveTask = new AnswerEditSaveTask(this, answer, userName, answerId, userId);
		saveTask.execute();
	}

	// Init views and variables
	public void initViews() 
	{
		session = new AppPreferences(this);
		
		// userName actually holds the session's auth token, and it is sent with the save.
		userName = session.getAuthToken();
		
		userId = session.getUser().getUserId();
		
		progressDialog = new ProgressDialog(this);
		
		// The answer extra is required. Its id, text and places seed the form.
		answer= (Answer)getIntent().getSerializableExtra("answer");
		
		answerId = answer.getAnswerId();
		
		LayoutInflater layoutInf = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footView = layoutInf.inflate(R.layout.answer_make_footer,null,false);
		
		LayoutInflater layoutInf2 = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View headerView = layoutInf2.inflate(R.layout.answer_make_header,null,false);
		
		placeList = (ListView) findViewById(R.id.lvSelectAnswerPlace);
		// Header and footer are added before setAdapter, which is called further down.
		placeList.addHeaderView(headerView);
		placeList.addFooterView(footView);
		menuTitle = (TextView)findViewById(R.id.tvAnswerMenuTitle);
		menuTitle.setText("Sửa câu trả lời");

		contentInput = (EditText)findViewById(R.id.edtContentAnswer);
		contentInput.setText(answer.getContentAnswer());
		
		answerPlaces = answer.getPlaces();
		
		// Cleared first so the answer's place names are rebuilt from scratch.
		placeNames.clear();
		
		for (int i = 0; i < answerPlaces.size(); i++) 
		{
			placeNames.add(answerPlaces.get(i).getPlaceName());
		}
		
		submitButton  = (Button)findViewById(R.id.btnSubmitAnswer);
		cancelButton = (Button)findViewById(R.id.btnCancelAnswer);
		addPlaceButton = (Button)findViewById(R.id.btnAddPlace);
		
		submitButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		addPlaceButton.setOnClickListener(this);
		
		selectedPlaces.clear();
		// From here on, selectedPlaces is the list returned by answer.getPlaces(), and the adapter
		// shows it.
		selectedPlaces = answer.getPlaces();
		
		placeAdapter = new PlaceAdapter(getApplicationContext(), selectedPlaces);
		placeList.setAdapter(placeAdapter);
		
		placeList.setOnItemClickListener(new AnswerEditPlaceClickListener(this));
		placeList.setOnItemLongClickListener(new AnswerEditLongClickListener(this));
	}
	
	/**
	 * Builds a yes/no dialog. The positive button hands the removal at index to
	 * AnswerEditRemovePlaceListener, and the negative one goes to AnswerEditDismissListener.
	 */
	public void confirmRemovePlace(final int index) 
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle("DiDo");
		dialogBuilder.setMessage("Bạn có muốn bỏ địa điểm?");
		
		dialogBuilder.setPositiveButton("Đồng ý", new AnswerEditRemovePlaceListener(this, index))
		.setNegativeButton("Hủy bỏ",new AnswerEditDismissListener(this));
		dialogBuilder.create().show();
	}
	
	@Override
	public void onPlaceSelected(Place place) 
	{
		// Adding is refused once four places are selected. Otherwise any entry with the same id is
		// dropped and the new place appended, so picking id 2 from [1, 2, 3] gives [1, 3, 2].
		if (selectedPlaces.size() != 4) 
		{
			// Removing through the iterator avoids a ConcurrentModificationException while
			// deleting inside the loop.
			Iterator<Place> it = selectedPlaces.iterator();
			
			while(it.hasNext()) 
			{
				Place p = it.next();
				
				if(p.getPlaceId() == place.getPlaceId()) 
				{
					it.remove();
				}
			}
			
			selectedPlaces.add(place);
			
			placeAdapter.notifyDataSetChanged();
		} 
		
		else 
		{
			AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.tag_place_con));
		}
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
			case R.id.btnSubmitAnswer:
				String content = contentInput.getText().toString();
				Logger.debug("content", "content= "+content);
				
				if(AppUtils.isNetworkAvailable(getApplicationContext())) 
				{
					// Empty text is rejected first, then anything of 25 characters or fewer. A
					// 26-character answer is the shortest one accepted.
					if(!AppUtils.isNotEmpty(content)) 
					{
						AppUtils.showToast(getApplicationContext(),getApplicationContext().getString(R.string.fill_info));
					} 
					
					else if (content.length() <= 25) 
					{
						AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.content_answer_not_valid));
					}
					
					else 
					{
						// Ids are collected in the list's display order.
						selectedPlaceIds = new ArrayList<Long>();
						for(Place place : selectedPlaces) 
						{
							selectedPlaceIds.add(place.getPlaceId());
						}
						
						submitAnswer(new Answer(content,selectedPlaceIds),userName,answerId,userId);	
					}
				} 
				
				else 
				{
					AppUtils.showToast(getApplicationContext(), getApplicationContext().getString(R.string.check_connect));
				}
				break;
			
			case R.id.btnCancelAnswer:
				finish();
				break;
				
				
			case R.id.btnAddPlace:
				PlaceTagDialogFragment placeDialog  = new PlaceTagDialogFragment();
				placeDialog.setCityCallback(this);
				placeDialog.show(getSupportFragmentManager(),null);
				break;
				
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_make_new);
		
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// onResume runs after onCreate, so on each resume this replaces the long-click listener
		// set in initViews.
		placeList.setOnItemLongClickListener(new AnswerEditSafeLongClickListener(this));
	}

}
