/*
 * Click handler that ChoiceAdapter attaches to the vote box when no auth token is stored. It only
 * shows a short toast using the adapter's context.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.Toast;

class LoginRequiredListener implements View.OnClickListener {

    final ChoiceAdapter adapter;

    LoginRequiredListener(ChoiceAdapter choiceAdapter) {
        this.adapter = choiceAdapter;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(adapter.context,
                "Bạn cần đăng nhập để bình chọn",
                Toast.LENGTH_SHORT).show();
    }
}
