/*
 * Shows a dialog with two fixed gender labels and passes row taps to a GenderItemClickListener
 * built with this fragment, which can reach the package-private listener field. It reuses the
 * city_list layout and its lvCity list view. Cancel only dismisses the dialog.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import garnofen.com.dido.R;

import java.util.ArrayList;

public class GenderDialogFragment extends DialogFragment  implements View.OnClickListener{
    private Button cancelButton;
    private ListView listView;
    private ArrayAdapter<String> genderAdapter;

    GenderSelectionListener listener;


    private ArrayList<String> genders = new ArrayList<String>();

    public void setupViews(View view){
        cancelButton = (Button)view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
        listView = (ListView)view.findViewById(R.id.lvCity);
        // The order of these two adds sets the row positions that the item click listener
        // receives.
        genders.add("Nữ");
        genders.add("Nam");

        genderAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_1,genders);
        listView.setAdapter(genderAdapter);
        // Taps go to the helper, not to this class, so a choice is reported only through that
        // listener.
        listView.setOnItemClickListener(new GenderItemClickListener(this));
    }

    public void setListener(GenderSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnCancel:
                // Cancel closes the dialog without reporting any value to the listener.
                dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.city_list, container, false);
        setupViews(view);
        // requestFeature still works here because the dialog's content is set after onCreateView
        // returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return  view;
    }
}
