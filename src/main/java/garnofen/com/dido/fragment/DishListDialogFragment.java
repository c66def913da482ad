/*
 * Shows a dialog that lists dishes with checkboxes and passes the checked ones to a
 * DishSelectionListener. onCreateView inflates the layout and calls setupViews. setupViews wires
 * both buttons, binds a DishAdapter over the dishes list and registers this fragment as the
 * adapter's check listener. It then starts a DishLoadTask with this fragment. Each check event
 * updates selectedDishes, and either button passes that list to the listener and dismisses the
 * dialog.
 */
package garnofen.com.dido.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import garnofen.com.dido.R;
import garnofen.com.dido.activity.MyApplication;
import garnofen.com.dido.adapter.DishAdapter;
import garnofen.com.dido.adapter.DishCheckedListener;
import garnofen.com.dido.dao.DaoSession;
import garnofen.com.dido.dao.DishDao;
import garnofen.com.dido.entities.Dish;

import java.util.ArrayList;

public class DishListDialogFragment extends DialogFragment  implements View.OnClickListener,DishCheckedListener {
    private Button submitButton;
    private Button cancelButton;
    private ListView listView;
    DishDao dishDao;
    private DaoSession daoSession;
    DishAdapter dishAdapter;

    /**
     * Must be set through setListener before either button is pressed, because onClick calls it
     * without a null check.
     */
    private DishSelectionListener listener;

    /**
     * The DishAdapter is created over this same list object, not over a copy.
     */
    ArrayList<Dish> dishes = new ArrayList<Dish>();

    private ArrayList<Dish> selectedDishes = new ArrayList<Dish>();

    public void setupViews(View view){
        cancelButton = (Button)view.findViewById(R.id.btnCancel);
        submitButton = (Button) view.findViewById(R.id.btnSubmit);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        listView = (ListView)view.findViewById(R.id.lvDistrict);
        daoSession = ((MyApplication) getActivity().getApplication()).getDaoSession();
        dishDao = daoSession.getDishDao();

        dishAdapter = new DishAdapter(getActivity(),dishes);
        dishAdapter.setListener(this);
        listView.setAdapter(dishAdapter);
        new DishLoadTask(this).execute();

    }

    @Override
    public void onDishChecked(Dish dish,boolean isChecked){
        if (isChecked){
            selectedDishes.add(dish);
        }else{
            selectedDishes.remove(dish);
        }
    }

    public void setListener(DishSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){

            case R.id.btnSubmit:
                // The listener receives the live selectedDishes list itself, not a snapshot.
                listener.onDishesSelected(selectedDishes);
                dismiss();
                break;
            case R.id.btnCancel:
                // Cancel also reports the current selection
                listener.onDishesSelected(selectedDishes);
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.district_list, container, false);
        setupViews(view);
        // requestFeature must run before the dialog's content is set. DialogFragment sets the
        // content only after onCreateView returns, so the call is still in time here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return  view;
    }

}
