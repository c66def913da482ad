/*
 * Shows the directions, cuisines, menu dishes, properties and purposes of the Place passed as
 * "placeObj", and closes at once when that extra is missing. Cuisine descriptions are joined into
 * one comma-separated line. Dishes, properties and purposes each become rows of a "- " prefixed
 * TextView followed by a thin gray divider, added in code to their LinearLayout. Padding and
 * divider sizes are converted from dp to pixels with the screen density.
 */
package garnofen.com.dido.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.Dish;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Property;
import garnofen.com.dido.entities.Purpose;

public class PlaceDetailInfoActivity extends Activity {

	private Place place;
	private LinearLayout menuLayout;
	private LinearLayout purposeLayout;
	private LinearLayout utilityLayout;

	private TextView directionGuideView;
	private TextView cuisineView;
	private TextView itemView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_detail_info_view);
		
		// Pixels per dp; x dp becomes (int)(x * scale + 0.5), rounding to nearest: at density 2.0,
		// 8 dp gives 16.5 → 16 px and 4 dp gives 8 px.
		final float scale = getBaseContext().getResources().getDisplayMetrics().density;
		
		place = (Place) getIntent().getSerializableExtra("placeObj");

		if (place != null) {
			// Guide direction
			directionGuideView = (TextView) findViewById(R.id.tv_direction_guide_place_detail_info_view);
			directionGuideView.setText(place.getDirectionGuide());

			// Format the text view to show string cuisine
			cuisineView = (TextView) findViewById(R.id.tv_cuisine_place_detail_info_view);
			// An empty cuisine list leaves the view's layout text untouched.
			if (place.getCuisines().size() > 0) {
				String cuisine = place.getCuisines().get(0).getDescription();
				if (place.getCuisines().size() > 1) {
					// The loop covers only the middle items and the last is appended after it:
					// with A, B, C, the text starts as "A", the loop adds ", B", then ", C" gives
					// "A, B, C"; with two items the loop is skipped, giving "A, B".
					for (int i = 1; i < place.getCuisines().size() - 1; i++) {
						cuisine += (", " + place.getCuisines().get(i).getDescription());
					}
					cuisine += (", " + place.getCuisines().get(place.getCuisines().size() - 1).getDescription());
				}
				cuisineView.setText(cuisine);
			}

			// Format the layout to show menu item
			menuLayout = (LinearLayout) findViewById(R.id.ll_menu_place_detail_info_view);
			// Each dish adds two children, a text row then a divider, so n dishes add 2n views;
			// existing children are not cleared first.
			for (Dish dish : place.getDishes()) {
				// format text view
				itemView = new TextView(this);
				ViewGroup.LayoutParams textLayoutParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				itemView.setLayoutParams(textLayoutParams);
				itemView.setPadding((int)(8.0f * scale + 0.5f),  (int)(4.0f * scale + 0.5f), 0, (int)(4.0f * scale + 0.5f));
				itemView.setTextSize(16);
				itemView.setText("- " + dish.getDescription());
				menuLayout.addView(itemView);
				// format divider view
				ImageView divider = new ImageView(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.5 * scale + 0.5));
				divider.setLayoutParams(layoutParams);
				divider.setBackgroundColor(getResources().getColor(R.color.gray2));
				menuLayout.addView(divider);
			}

			// Format the layout to show property
			utilityLayout = (LinearLayout) findViewById(R.id.ll_utility_place_detail_info_view);
			// Same row and divider layout as the menu, except that property text is green.
			for (Property property : place.getProperties()) {
				// format text view
				itemView = new TextView(this);
				ViewGroup.LayoutParams textLayoutParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				itemView.setLayoutParams(textLayoutParams);
				itemView.setPadding((int)(8.0f * scale + 0.5f),  (int)(4.0f * scale + 0.5f), 0, (int)(4.0f * scale + 0.5f));
				itemView.setTextSize(16);
				itemView.setText("- " + property.getDescription());
				itemView.setTextColor(getResources().getColor(R.color.green2));
				utilityLayout.addView(itemView);
				// format divider view
				ImageView divider = new ImageView(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.5 * scale + 0.5));
				divider.setLayoutParams(layoutParams);
				divider.setBackgroundColor(getResources().getColor(R.color.gray2));
				utilityLayout.addView(divider);
			}

			// Format the layout to show place usage purpose
			purposeLayout = (LinearLayout) findViewById(R.id.ll_purpose_place_detail_info_view);
			// Same row and divider layout again, with the default text color.
			for (Purpose purpose : place.getPurposes()) {
				// format text view
				itemView = new TextView(this);
				ViewGroup.LayoutParams textLayoutParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				itemView.setLayoutParams(textLayoutParams);
				itemView.setPadding((int)(8.0f * scale + 0.5f),  (int)(4.0f * scale + 0.5f), 0, (int)(4.0f * scale + 0.5f));
				itemView.setTextSize(16);
				itemView.setText("- " + purpose.getDescription());
				purposeLayout.addView(itemView);
				// format divider view
				ImageView divider = new ImageView(this);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) (0.5 * scale + 0.5));
				divider.setLayoutParams(layoutParams);
				divider.setBackgroundColor(getResources().getColor(R.color.gray2));
				purposeLayout.addView(divider);
			} 
		} else {
			// Without the Place extra there is nothing to show, so the activity closes
			// immediately.
			finish();
		}
	}
}
