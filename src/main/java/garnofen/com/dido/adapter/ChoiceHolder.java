/*
 * Caches a poll row's place link, vote count, check box and progress bar so recycled rows skip
 * view lookups.
 */
package garnofen.com.dido.adapter;

import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ChoiceHolder {
    final ChoiceAdapter adapter;

    TextView placeName;

    TextView voteCount;

    CheckBox selectBox;

    ProgressBar progressBar;

    public ChoiceHolder(ChoiceAdapter choiceAdapter) {
        this.adapter = choiceAdapter;
    }
}
