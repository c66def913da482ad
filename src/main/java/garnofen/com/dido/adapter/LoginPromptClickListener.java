/*
 * Shows a short toast asking the user to log in. AnswerAdapter attaches it to the vote label when
 * no auth token is stored.
 */
package garnofen.com.dido.adapter;

import android.view.View;
import android.widget.Toast;

class LoginPromptClickListener implements View.OnClickListener {
    final AnswerAdapter owner;

    LoginPromptClickListener(AnswerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        Toast.makeText(owner.context, "Bạn cần đăng nhập để bình chọn", Toast.LENGTH_SHORT).show();
    }
}
