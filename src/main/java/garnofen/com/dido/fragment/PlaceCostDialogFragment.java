/*
 * Shows a dialog for choosing a cost range with two number fields, each with a minus and a plus
 * button that step its value by 10. onCreateView inflates the place_cost layout and calls
 * setupViews, which wires all six buttons to the single onClick handler. onClick parses both
 * fields, re-enables the steppers and then applies the clicked action. The minimum is kept from
 * going below 0 and the maximum from going past 2000, and the two steppers between them stop when
 * the values meet. Submit passes both numbers to a RangeSelectionListener.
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
import android.widget.EditText;

import garnofen.com.dido.R;

public class PlaceCostDialogFragment extends DialogFragment implements View.OnClickListener{
    private Button cancelButton,submitButton;
    private Button minMinusButton,minPlusButton,maxMinusButton,maxPlusButton;
    private EditText minEdit,maxEdit;
    private RangeSelectionListener listener;
    /**
     * These are working copies only. Both are overwritten from the text fields on every click, so
     * the EditTexts hold the real state.
     */
    private int minValue,maxValue;

    public void setupViews(View view){
        minMinusButton = (Button)view.findViewById(R.id.btnMin1);
        minPlusButton = (Button)view.findViewById(R.id.btnMin2);
        maxMinusButton = (Button) view.findViewById(R.id.btnMax1);
        maxPlusButton = (Button) view.findViewById(R.id.btnMax2);
        submitButton = (Button) view.findViewById(R.id.btnSubmit);
        cancelButton = (Button) view.findViewById(R.id.btnCancel);

        minMinusButton.setOnClickListener(this);
        minPlusButton.setOnClickListener(this);
        maxMinusButton.setOnClickListener(this);
        maxPlusButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        minEdit = (EditText) view.findViewById(R.id.edtMin);
        maxEdit = (EditText) view.findViewById(R.id.edtMax);
    }

    public void setListener(RangeSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view){
        // Every click parses both fields first. Empty or non-integer text ignores the click, except
        // that Cancel still dismisses.
        try {
            minValue = Integer.parseInt(minEdit.getText().toString());
            maxValue = Integer.parseInt(maxEdit.getText().toString());
        } catch (NumberFormatException e){
            if (view.getId() == R.id.btnCancel){
                dismiss();
            }
            return;
        }
        // Every successful parse re-enables all four steppers before the switch. A stepper
        // disabled at its limit comes back after any other button click, and it is disabled again
        // if its limit still holds when it is clicked.
        minMinusButton.setClickable(true);
        minPlusButton.setClickable(true);
        maxMinusButton.setClickable(true);
        maxPlusButton.setClickable(true);
        minMinusButton.setEnabled(true);
        minPlusButton.setEnabled(true);
        maxMinusButton.setEnabled(true);
        maxPlusButton.setEnabled(true);

        switch (view.getId()){
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                // The two values are passed exactly as parsed from the fields.
                listener.onRangeSelected(minValue,maxValue);
                dismiss();
                break;
            case R.id.btnMin1:
                // Min steps down by 10 while it is positive, and at exactly 0 the button is
                // disabled instead. For example, 30 becomes 20.
                if (minValue==0){
                    minMinusButton.setClickable(false);
                    minMinusButton.setEnabled(false);
                }else if (minValue>0){
                    minValue -= 10;
                }
                // Writing the value back to the field is what keeps the change, because the next
                // click parses the text again.
                minEdit.setText(String.valueOf(minValue));
                break;
            case R.id.btnMin2:
                // Min steps up by 10 while it is below max and is disabled once it equals max.
                // With min 40 and max 50 it becomes 50, and the next click disables the button. If
                // min is above max, neither branch runs and the field is rewritten unchanged.
                if (minValue == maxValue){
                    minPlusButton.setClickable(false);
                    minPlusButton.setEnabled(false);
                }else if (minValue<maxValue){
                    minValue += 10;
                }
                minEdit.setText(String.valueOf(minValue));
                break;
            case R.id.btnMax1:
                // Max steps down by 10 under the same min < max rule. With min 40 and max 50 it
                // becomes 40, and once the two are equal the button is disabled.
                if (minValue == maxValue){
                    maxMinusButton.setClickable(false);
                    maxMinusButton.setEnabled(false);
                }else if (minValue<maxValue){
                    maxValue -=10;
                }
                maxEdit.setText(String.valueOf(maxValue)); ;
                break;
            case R.id.btnMax2:
                // Max rises by 10 up to 2000. For example, 1990 becomes 2000, and the next click
                // disables the button.
                if (maxValue>=2000){
                    maxPlusButton.setClickable(false);
                    maxPlusButton.setEnabled(false);
                }else if (maxValue<2000){
                    maxValue += 10;
                }
                maxEdit.setText(String.valueOf(maxValue));
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.place_cost, container, false);
        setupViews(view);
        // requestFeature still works here because the dialog's content is set after onCreateView
        // returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return  view;
    }

}
