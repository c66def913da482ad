/*
 * Shows a borderless dialog listing categories with check boxes and returns the checked ones to a
 * CategoriesCallback. onCreateView inflates the layout, and initViews wires both buttons to
 * onClick. initViews also hands the categories list to a CategoryAdapter, which reports each
 * toggle through onCategoryChecked, and then starts a CategoryLoadTask with this fragment. Toggles
 * accumulate in selectedCategories, which onClick passes to the callback before dismissing, so
 * setListener must be called before a button is pressed.
 */
package garnofen.com.dido.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.adapter.CategoryAdapter;
import garnofen.com.dido.adapter.CategoryFilterListener;
import garnofen.com.dido.dao.CategoryDao;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.entities.Category;

import java.util.ArrayList;

public class CategoryListDialogFragment extends DialogFragment implements
		OnClickListener, CategoryFilterListener {
	private DaoSession daoSession;
	CategoryDao categoryDao;
	CategoryAdapter adapter;
	ArrayList<Category> categories = new ArrayList<Category>();
	private ListView listView;

	private Button cancelButton;

	private Button submitButton;

	private CategoriesCallback listener;
	private ArrayList<Category> selectedCategories = new ArrayList<Category>();

	public void initViews(View view) {
		cancelButton = (Button) view.findViewById(R.id.btnCancel);
		submitButton = (Button) view.findViewById(R.id.btnSubmit);
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		listView = (ListView) view.findViewById(R.id.lvDistrict);
		// The DAO session comes from the application object, so the host's application must be a
		// MyApplication or this cast throws.
		daoSession = ((MyApplication) getActivity().getApplication())
				.getDaoSession();
		categoryDao = daoSession.getCategoryDao();
		adapter = new CategoryAdapter(getActivity(), categories);
		adapter.setFilterListener(this);
		listView.setAdapter(adapter);
		new CategoryLoadTask(this).execute();
	}

	@Override
	public void onCategoryChecked(Category category, boolean isCheched) {
		if (isCheched) {
			selectedCategories.add(category);
		} else {
			selectedCategories.remove(category);
		}

	}

	public void setListener(CategoriesCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel also hands the current selection back before closing
		case R.id.btnCancel:
		case R.id.btnSubmit:
			// The callback receives this fragment's own selectedCategories object, not a copy.
			listener.onCategoriesLoaded(selectedCategories);
			dismiss();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.district_list, container, false);
		initViews(view);
		// Requested here, before DialogFragment attaches the returned view as the dialog content,
		// because a window feature cannot be requested once content is set.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// A ColorDrawable of colour 0 has every ARGB channel zero, making the window background
		// transparent so only the layout's own background shows.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		return view;
	}

}
