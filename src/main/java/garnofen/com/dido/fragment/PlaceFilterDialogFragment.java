/*
 * Builds a filter dialog in which each table row opens a picker dialog, and each picker reports
 * its choice back through one of the callback interfaces this class implements. The chosen lists
 * and the cost range live in fields that can be preset through the setters before the view is
 * created. initViews then shows any preset values as underlined, comma-joined text. Each callback
 * replaces the matching list and redraws its row label, falling back to the row's default string
 * when nothing is chosen. Yes hands every list and the cost range to the result listener; No only
 * closes the dialog.
 */
package garnofen.com.dido.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Category;
import garnofen.com.dido.entities.City;
import garnofen.com.dido.entities.Cuisin;
import garnofen.com.dido.entities.Dining;
import garnofen.com.dido.entities.Dish;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Purpose;
import garnofen.com.dido.entities.Type;
import garnofen.com.dido.utility.AppUtils;

import java.util.ArrayList;

public class PlaceFilterDialogFragment extends DialogFragment implements View.OnClickListener,
		CategoriesCallback, TypeListCallback, PurposeListCallback,
		CuisinSelectionListener, DiningSelectionListener,
		DishSelectionListener, DistrictsLoadListener, RangeSelectionListener {

	private TableRow locationRow, categoryRow, purposeRow, foodRow, typeFoodRow,
			costRow, timeRow, propertyRow;
	private Button yesButton, noButton;
	private TextView locationText, categoryText, purposeText, foodText, typeFoodText,
			costText, timeText, propertyText;
	/**
	 * The lists start empty so initViews and the Yes handler can loop over them even if no setter
	 * or callback ran. Setters and callbacks replace the reference rather than copying elements
	 * into it.
	 */
	private ArrayList<District> districts = new ArrayList<>();
	private ArrayList<Type> types = new ArrayList<>();
	private ArrayList<Purpose> purposes = new ArrayList<>();
	private ArrayList<Cuisin> cuisines = new ArrayList<>();
	private ArrayList<Dish> dishes = new ArrayList<>();
	private ArrayList<Dining> dinings = new ArrayList<>();
	private ArrayList<Category> categories = new ArrayList<Category>();
	private City city;
	/**
	 * The bounds are in whatever units the cost picker reports. initViews treats 0 as unset.
	 */
	private int minCost, maxCost;
	private FilterListener resultListener;

	/**
	 * This must be called before onCreateView for the preset to show, because only initViews reads
	 * it into the cost label.
	 */
	public void setMinCost(int minCost) {
		this.minCost = minCost;
	}

	@Override
	public void onRangeSelected(int min, int max) {
		minCost = min;
		maxCost = max;
		// Unlike initViews, this always shows the range. For example, min 10 and max 50 gives
		// "10.000 - 50.000", and min 0 and max 50 gives "0.000 - 50.000".
		String value = min + ".000 - " + max + ".000";
		AppUtils.setUnderlinedText(costText, value);
	}

	/**
	 * Called from onCreateView. It binds the views, then renders whatever selections the setters
	 * stored beforehand.
	 */
	public void initViews(View view) {
		locationText = (TextView) view.findViewById(R.id.tvLocation2);
		categoryText = (TextView) view.findViewById(R.id.tvCategory2);
		purposeText = (TextView) view.findViewById(R.id.tvPurpose2);
		foodText = (TextView) view.findViewById(R.id.tvFood2);
		typeFoodText = (TextView) view.findViewById(R.id.tvTypeFood2);
		costText = (TextView) view.findViewById(R.id.tvCost2);
		propertyText = (TextView) view.findViewById(R.id.tvProperty2);
		timeText = (TextView) view.findViewById(R.id.tvTime2);

		locationRow = (TableRow) view.findViewById(R.id.trLocation);
		categoryRow = (TableRow) view.findViewById(R.id.trCategoty);
		purposeRow = (TableRow) view.findViewById(R.id.trPurpose);
		foodRow = (TableRow) view.findViewById(R.id.trFood);
		typeFoodRow = (TableRow) view.findViewById(R.id.trTypeFood);
		costRow = (TableRow) view.findViewById(R.id.trCost);
		timeRow = (TableRow) view.findViewById(R.id.trTime);
		propertyRow = (TableRow) view.findViewById(R.id.trProperty);

		yesButton = (Button) view.findViewById(R.id.btnYes);
		noButton = (Button) view.findViewById(R.id.btnNo);

		// All eight rows and both buttons share this fragment as their listener, so onClick tells
		// them apart by view id.
		locationRow.setOnClickListener(this);
		categoryRow.setOnClickListener(this);
		purposeRow.setOnClickListener(this);
		foodRow.setOnClickListener(this);
		typeFoodRow.setOnClickListener(this);
		costRow.setOnClickListener(this);
		propertyRow.setOnClickListener(this);

		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		timeRow.setOnClickListener(this);

		// Each loop prepends, so the last item comes first and a trailing separator remains.
		// Districts A then B render as "B, A, ". An empty list leaves names empty, and the label
		// keeps its layout text.
		String names = "";
		for (District district : districts) {
			names = district.getDistrict() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(locationText, names);

		names = "";
		for (Purpose purpose : purposes) {
			names = purpose.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(purposeText, names);

		names = "";
		for (Category category : categories) {
			names = category.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(categoryText, names);

		names = "";
		for (Cuisin cuisin : cuisines) {
			names = cuisin.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(foodText, names);

		names = "";
		for (Dish dish : dishes) {
			names = dish.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(typeFoodText, names);

		names = "";
		for (Dining dining : dinings) {
			names = dining.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(timeText, names);

		names = "";
		for (Type type : types) {
			names = type.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(propertyText, names);

		// Both bounds must be above zero, so a preset range starting at 0 stays hidden here even
		// though onRangeSelected would show it.
		if (maxCost > 0 && minCost > 0) {
			String value = minCost + ".000 - " + maxCost + ".000";
			AppUtils.setUnderlinedText(costText, value);
		}
	}

	/**
	 * The city is handed to the district picker when the location row is clicked.
	 */
	public void setCity(City city) {
		this.city = city;
	}

	public void setResultListener(FilterListener resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public void onDistrictsLoaded(ArrayList<District> list) {
		// clear() empties the list currently held before the reference is swapped. If that list
		// came from setDistricts, the caller's list is emptied too.
		districts.clear();
		// A null result is stored as an empty list, so the label loop and the Yes handler never
		// see null.
		if (list != null)
			districts = list;
		else
			districts = new ArrayList<>();
		String names = "";
		for (District district : districts) {
			names = district.getDistrict() + ", " + names;
		}
		// When the selection is empty, the row's default caption is restored. This path calls
		// getActivity(), so the fragment must still be attached when the picker reports back.
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(locationText, names);
		else
			locationText.setText(getActivity().getResources().getString(
					R.string.location));
	}

	public void setMaxCost(int maxCost) {
		this.maxCost = maxCost;
	}

	@Override
	public void onPurposesLoaded(ArrayList<Purpose> data) {
		// This follows the same clear, replace and relabel steps as onDistrictsLoaded, with
		// R.string.purpose as the empty caption.
		purposes.clear();
		if (data != null)
			purposes = data;
		else
			purposes = new ArrayList<>();

		String names = "";
		for (Purpose purpose : purposes) {
			names = purpose.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(purposeText, names);
		else
			purposeText.setText(getActivity().getResources().getString(
					R.string.purpose));
	}

	@Override
	public void onCategoriesLoaded(ArrayList<Category> data) {
		// The steps match onDistrictsLoaded; an empty selection falls back to R.string.category.
		categories.clear();
		if (data != null)
			categories = data;
		else
			categories = new ArrayList<>();

		String names = "";
		for (Category category : categories) {
			names = category.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(categoryText, names);
		else
			categoryText.setText(getActivity().getResources().getString(
					R.string.category));
	}

	@Override
	public void onCuisinesSelected(ArrayList<Cuisin> data) {
		// The steps match onDistrictsLoaded; an empty selection falls back to R.string.food.
		cuisines.clear();
		if (data != null)
			cuisines = data;
		else
			cuisines = new ArrayList<>();

		String names = "";
		for (Cuisin cuisin : cuisines) {
			names = cuisin.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(foodText, names);
		else
			foodText.setText(getActivity().getResources()
					.getString(R.string.food));
	}

	@Override
	public void onDiningsSelected(ArrayList<Dining> data) {
		// The steps match onDistrictsLoaded; an empty selection falls back to R.string.time1.
		dinings.clear();
		if (data != null)
			dinings = data;
		else
			dinings = new ArrayList<>();

		String names = "";
		for (Dining dining : dinings) {
			names = dining.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(timeText, names);
		else
			timeText.setText(getActivity().getResources()
					.getString(R.string.time1));
	}

	@Override
	public void onDishesSelected(ArrayList<Dish> data) {
		// The steps match onDistrictsLoaded; an empty selection falls back to R.string.type_food.
		dishes.clear();
		if (data != null)
			dishes = data;
		else
			dishes = new ArrayList<>();

		String names = "";
		for (Dish dish : dishes) {
			names = dish.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(typeFoodText, names);
		else
			typeFoodText.setText(getActivity().getResources().getString(
					R.string.type_food));
	}

	/**
	 * These setters store the caller's list object itself. Call them before the view is created so
	 * initViews shows the preset names.
	 */
	public void setDistricts(ArrayList<District> districts) {
		this.districts = districts;
	}

	public void setTypes(ArrayList<Type> types) {
		this.types = types;
	}

	public void setPurposes(ArrayList<Purpose> purposes) {
		this.purposes = purposes;
	}

	public void setCuisines(ArrayList<Cuisin> cuisines) {
		this.cuisines = cuisines;
	}

	public void setDishes(ArrayList<Dish> dishes) {
		this.dishes = dishes;
	}

	public void setDinings(ArrayList<Dining> dinings) {
		this.dinings = dinings;
	}

	public void setCategories(ArrayList<Category> c) {
		categories = c;
	}

	@Override
	public void onTypesLoaded(ArrayList<Type> data) {
		// The steps match onDistrictsLoaded; an empty selection falls back to R.string.utility,
		// shown on the property row.
		types.clear();
		if (data != null)
			types = data;
		else
			types = new ArrayList<>();

		String names = "";
		for (Type type : types) {
			names = type.getDescription() + ", " + names;
		}
		if (!TextUtils.isEmpty(names))
			AppUtils.setUnderlinedText(propertyText, names);
		else
			propertyText.setText(getActivity().getResources().getString(
					R.string.utility));
	}

	@Override
	public void onClick(View v) {

		// Each picker gets this fragment as its callback, so its result arrives in the matching
		// on…Loaded or on…Selected method above.
		DialogFragment fragment = null;
		switch (v.getId()) {
		case R.id.trLocation:
			fragment = new DistrictListDialogFragment();
			fragment.show(getFragmentManager(), null);
			((DistrictListDialogFragment) fragment).setCity(city);
			((DistrictListDialogFragment) fragment).setListener(this);
			break;
		case R.id.trCategoty:
			fragment = new CategoryListDialogFragment();
			fragment.show(getFragmentManager(), null);
			((CategoryListDialogFragment) fragment).setListener(this);
			break;
		case R.id.trPurpose:
			fragment = new PurposeListDialogFragment();
			fragment.show(getFragmentManager(), null);
			((PurposeListDialogFragment) fragment).setCallback(this);
			break;
		case R.id.trFood:
			fragment = new CuisinListDialogFragment();
			fragment.show(getFragmentManager(), null);
			((CuisinListDialogFragment) fragment).setListener(this);
			break;
		case R.id.trTypeFood:
			fragment = new DishListDialogFragment();
			fragment.show(getFragmentManager(), null);
			((DishListDialogFragment) fragment).setListener(this);
			break;
		case R.id.trCost:
			fragment = new PlaceCostDialogFragment();
			// The cost picker alone gets an explicit dialog style, and it has its listener set
			// before show rather than after.
			fragment.setStyle(DialogFragment.STYLE_NORMAL,
					R.style.Theme_Dido_Dialog);
			((PlaceCostDialogFragment) fragment).setListener(this);
			fragment.show(getFragmentManager(), null);
			break;
		case R.id.trTime:
			fragment = new DiningListDialogFragment();
			fragment.show(getFragmentManager(), null);
			((DiningListDialogFragment) fragment).setListener(this);
			break;
		case R.id.trProperty:
			fragment = new PropertyListDialogFragment();
			fragment.show(getFragmentManager(), null);
			((PropertyListDialogFragment) fragment).setCallback(this);
			break;
		// resultListener must be set before Yes is pressed. The dialog is dismissed only after the
		// listener returns.
		case R.id.btnYes:
			// The listener receives the same list objects this fragment holds, along with the two
			// cost bounds.
			resultListener.onFiltersApplied(districts, categories, purposes,
					cuisines, dishes, minCost, maxCost, dinings, types);
			dismiss();
			break;
		case R.id.btnNo:
			dismiss();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.place_filter, container, false);
		initViews(view);
		// Window.requestFeature must run before the window's content is set, which is why it is
		// called here while the view is still being created.
		getDialog().getWindow().requestFeature(
				Window.FEATURE_NO_TITLE);
		// A transparent window background means only the inflated layout's own background is
		// drawn.
		getDialog().getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		return view;

	}
}
