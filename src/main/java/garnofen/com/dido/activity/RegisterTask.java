/*
 * Registers a new user with UserApi.signUp on a worker thread, from the place detail screen. The
 * sign-up form is hidden and the spinner shown before the call. On true a success toast appears
 * and the sign-in form is shown, so the user signs in next. On false the sign-up form comes back
 * with a failure toast.
 */
package garnofen.com.dido.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class RegisterTask extends AsyncTask<Void, Void, Boolean> {

    final PlaceDetailActivity placeDetailActivity;
    private final User user;

    RegisterTask(PlaceDetailActivity activity, User user) {
        this.placeDetailActivity = activity;
        this.user = user;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return registerInBackground(params);
    }

    protected Boolean registerInBackground(Void... params) {
        // The Boolean returned by the service goes unchanged to handleRegisterResult.
        return garnofen.com.dido.api.UserApi.signUp(user);
    }

    @Override
    protected void onPostExecute(final Boolean result) {
        handleRegisterResult(result);
    }

    @SuppressLint("InlinedApi")
    protected void handleRegisterResult(final Boolean result) {
        if (placeDetailActivity.loadingSpinner != null) {
            placeDetailActivity.loadingSpinner.setVisibility(View.GONE);
        }
        if (result) {
            AppUtils.showToast(placeDetailActivity.getApplicationContext(), placeDetailActivity
                    .getApplicationContext().getString(R.string.register_success));
            placeDetailActivity.signInScroll
                    .setVisibility(View.VISIBLE);
        } else {
            placeDetailActivity.signUpScroll
                    .setVisibility(View.VISIBLE);
            AppUtils.showToast(placeDetailActivity.getApplicationContext(), placeDetailActivity
                    .getApplicationContext().getString(R.string.register_fail));
        }
        // The keyboard is hidden from the confirm-password field in both outcomes.
        AppUtils.hideKeyboard(
                placeDetailActivity.getApplicationContext(),
                placeDetailActivity.signUpConfirmEdit);
    }

    @Override
    protected void onPreExecute() {
        // Here the views change before super.onPreExecute, the reverse of the login tasks. The
        // base AsyncTask method is empty, so the order has no effect.
        placeDetailActivity.signUpScroll.setVisibility(View.GONE);
        placeDetailActivity.loadingSpinner.setVisibility(View.VISIBLE);
        super.onPreExecute();
    }
}
