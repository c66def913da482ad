/*
 * Runs a place search when Enter or Home is pressed in the search box. It turns each selected
 * filter list into an id list, then packs these with sort order, radius, coordinates and city into
 * activity.place. That filter and the typed text go to two fragments, one for search and one for
 * mining. The first search creates both fragments and puts them in the pager; later searches reuse
 * them.
 */
package garnofen.com.dido.activity;

import android.view.KeyEvent;
import android.view.View;

import garnofen.com.dido.entities.Category;
import garnofen.com.dido.entities.Cuisin;
import garnofen.com.dido.entities.Dining;
import garnofen.com.dido.entities.Dish;
import garnofen.com.dido.entities.District;
import garnofen.com.dido.entities.Place;
import garnofen.com.dido.entities.Purpose;
import garnofen.com.dido.entities.Type;
import garnofen.com.dido.fragment.PlaceMiningFragment;
import garnofen.com.dido.fragment.PlaceSearchFragment;
import garnofen.com.dido.utility.AppUtils;

class SearchKeyListener implements View.OnKeyListener {
    final PlaceSearchActivity activity;

    SearchKeyListener(PlaceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down counts, so one press runs one search; key-up and all other keys return
        // false and pass on.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
            (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_HOME)) {
            String searchText = activity.searchEdit.getText().toString();

            // Lấy danh sách các Id cho từng danh sách
            activity.clearIds();
            // Each loop appends one id per selected entry, in list order.
            for (District district : activity.districts) {
                activity.districtIds.add(district.getDistrict_Id());
            }
            for (Category category : activity.categories) {
                activity.categoryIds.add(category.getCategory_Id());
            }
            for (Purpose purpose : activity.purposes) {
                activity.purposeIds.add(purpose.getPurpose_Id());
            }
            for (Cuisin cuisine : activity.cuisines) {
                activity.cuisineIds.add(cuisine.getCuisin_Id());
            }
            for (Dish dish : activity.dishes) {
                activity.dishIds.add(dish.getDish_Id());
            }
            for (Dining dining : activity.dinings) {
                activity.diningIds.add(dining.getDining_Id());
            }
            for (Type type : activity.types) {
                activity.typeIds.add(type.getType_Id());
            }

            // Đưa dữ liệu bộ lọc vào đối tượng Place
            activity.place = new Place(activity.sortOrder, activity.filterRadius, activity.coordinates.get(1), activity.coordinates.get(0),
                    activity.selectedCity.getCity_Id(), activity.districtIds, activity.categoryIds, activity.purposeIds, activity.cuisineIds,
                    activity.dishIds, activity.diningIds, activity.typeIds);

            // Nếu là lần đầu thì tạo Fragment mới, còn không thì tìm kiếm trên Fragment cũ
            if (activity.firstSearch) {
                // Old fragments are dropped so the new pair sits at pager positions 0 and 1.
                activity.fragments.clear();

                PlaceSearchFragment searchFragment = PlaceSearchFragment.newInstance(activity.place, searchText);
                PlaceMiningFragment miningFragment = PlaceMiningFragment.newInstance(activity.place, searchText);
                activity.fragments.add(searchFragment);
                activity.fragments.add(miningFragment);
                activity.pagerAdapter.notifyDataSetChanged();
                activity.firstSearch = false;
            }
            else {
                // These casts rely on that order: search at 0, mining at 1.
                PlaceSearchFragment searchFragment = (PlaceSearchFragment) activity.pagerAdapter.getItem(0);
                PlaceMiningFragment miningFragment = (PlaceMiningFragment) activity.pagerAdapter.getItem(1);

                // A null fragment is skipped, and the other one still searches.
                if (searchFragment != null)
                    searchFragment.search(activity.place, searchText);
                if (miningFragment != null)
                    miningFragment.search(activity.place, searchText);
            }
            // The keyboard is closed after either branch, and returning true marks the key as
            // handled.
            AppUtils.hideKeyboard(activity.getApplicationContext(), activity.searchEdit);
            return true;
        }
        return false;
    }
}
