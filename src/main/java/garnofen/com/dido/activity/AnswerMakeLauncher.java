/*
 * Click handler that opens the answer-writing screen for one question, but only when a login token
 * is present. With a token it puts the question into a Bundle as a Serializable under the key
 * question and starts AnswerMakeActivity for a result with request code 1; otherwise it shows a
 * short toast.
 */
package garnofen.com.dido.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import garnofen.com.dido.entities.Question;

class AnswerMakeLauncher implements View.OnClickListener {
	final AnswerActivity activity;
	private final Question question;

	AnswerMakeLauncher(AnswerActivity answerActivity, Question q) {
		this.activity = answerActivity;
		this.question = q;
	}

	@Override
	public void onClick(View view) {
		// TextUtils.isEmpty treats both a null and an empty token as signed out.
		if (!TextUtils.isEmpty(activity.loginToken)) {
			Intent i = new Intent(activity, AnswerMakeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("question", question);
			i.putExtras(bundle);
			// Request code 1 is what the activity's result callback will receive back.
			activity.startActivityForResult(i, 1);
		} else {
			Toast.makeText(activity.getApplicationContext(), "Bạn cần đăng nhập...",
					Toast.LENGTH_SHORT).show();
		}
	}

}
