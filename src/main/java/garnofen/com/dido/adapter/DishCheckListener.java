/*
 * Handles a tap on a dish check box. CheckBox toggles itself before click listeners run, so
 * isChecked() already gives the new state. That state is stored in the Dish, so later binds show
 * it again, and is then passed to the adapter's listener, which must be set by then.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.CheckBox;

import garnofen.com.dido.entities.Dish;

class DishCheckListener implements View.OnClickListener {
    private final Dish dish;
    final DishAdapter adapter;
    DishCheckListener(DishAdapter adapter,Dish dish) {
        this.adapter = adapter;
        this.dish = dish;
    }
    @Override
    public void onClick(View view) {

        if(((CheckBox)view).isChecked()){
            dish.setChecked(true);
            adapter.listener.onDishChecked(dish,true);
        }else {
            dish.setChecked(false);
            adapter.listener.onDishChecked(dish,false);
        }
    }
}
