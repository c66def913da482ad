/*
 * Submits the sign-in form when Enter is pressed in a field. Only a key-down of Enter or keypad
 * Enter is handled. The email and password are read from the activity's fields and checked in this
 * order: network, empty input, password length, email format. Each failed check shows its own
 * toast, and only input that passes all four goes to signIn as a new User.
 */
package garnofen.com.dido.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class LoginKeyListener implements View.OnKeyListener {

    final SplashActivity activity;

    LoginKeyListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;

        // Key-up events and every other key return false, so the field still handles them
        // normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((keyCode == KeyEvent.KEYCODE_ENTER)
                    || (keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {

                String email = activity.signInEmailEdit.getText().toString();
                String password = activity.signInPasswordEdit.getText().toString();

                if (AppUtils.isNetworkAvailable(activity)) {
                    if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
                        // Eight characters is the minimum: "abc1234" (7) gets the length toast,
                        // while "abc12345" passes on to the email check.
                        if (password.length() < 8) {
                            AppUtils.showToast(activity.getApplicationContext(),
                                    activity.getApplicationContext().getString(R.string.lenght_pass));
                        } else if (!AppUtils.isValidEmail(email)) {
                            AppUtils.showToast(activity.getApplicationContext(),
                                    activity.getApplicationContext().getString(R.string.email_valid));
                        } else {
                            User loggedInUser = new User(email, password);
                            activity.signIn(loggedInUser);
                        }
                    } else {
                        AppUtils.showToast(activity.getApplicationContext(),
                                activity.getApplicationContext().getString(R.string.fill_info));
                    }
                } else {
                    AppUtils.showToast(activity.getApplicationContext(),
                            activity.getApplicationContext().getString(R.string.check_connect));
                }
                // Enter-down is consumed whether or not sign-in was started, so the event goes no
                // further even after a failed check.
                result = true;
            }
        }

        return result;
    }
}
