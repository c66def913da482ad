/*
 * Click handler that ChoiceAdapter attaches to the vote box when the question's user is the
 * current user. It only shows a short toast.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.Toast;

class VoteDisabledListener implements View.OnClickListener {
    final ChoiceAdapter adapter;

    VoteDisabledListener(ChoiceAdapter choiceAdapter) {
        this.adapter = choiceAdapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context,
                "Bạn không thể tự bình chọn",
                Toast.LENGTH_SHORT).show();
    }
}
