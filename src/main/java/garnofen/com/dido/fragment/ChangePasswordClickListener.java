/*
 * Validates the three password fields of ChangePasswordDialogFragment when its button is tapped,
 * then builds a User from them and passes it to fragment.changePassword. The checks run in a fixed
 * order: network, all fields filled, new equals confirm, then length. The first check that fails
 * shows a single toast and stops, so the user sees one problem at a time.
 */
package garnofen.com.dido.fragment;

import android.text.TextUtils;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.entities.User;
import garnofen.com.dido.utility.AppUtils;

class ChangePasswordClickListener implements View.OnClickListener{
    final ChangePasswordDialogFragment fragment;

    ChangePasswordClickListener(ChangePasswordDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String oldPass = fragment.oldPasswordEdit.getText().toString();
        String newPass = fragment.newPasswordEdit.getText().toString();
        String confirmPass = fragment.confirmPasswordEdit.getText().toString();
        // The network check comes first, so with no connection the user gets only the
        // check_connect toast, even when the fields are empty.
        if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
            if (!TextUtils.isEmpty(oldPass) && !TextUtils.isEmpty(newPass) && !TextUtils.isEmpty(confirmPass)) {
                if (!(newPass.equals(confirmPass))) {
                    AppUtils.showToast(fragment.getActivity(),fragment.getActivity().getString(R.string.match_pass));
                } else {
                    // Both old and new need at least 8 characters. For example, a 7-character old
                    // password with a valid 10-character new one still fails. Confirm already
                    // equals new here, so it needs no check of its own.
                    if(newPass.length() < 8 || oldPass.length() < 8){
                        AppUtils.showToast(fragment.getActivity(),fragment.getActivity().getString(R.string.lenght_pass));
                    }
                    else
                    {
                        // The request also carries the stored e-mail, access token and user id taken
                        // from helper.
                        User changePasswordUser = new User(fragment.helper.getEmail(),oldPass,newPass,confirmPass,fragment.helper.getAuthToken(), fragment.helper.getUserId());
                        fragment.changePassword(changePasswordUser);
                    }
                }
            } else {
                AppUtils.showToast(fragment.getActivity(),fragment.getActivity().getString(R.string.fill_info));
            }
        } else {
            AppUtils.showToast(fragment.getActivity(),fragment.getActivity().getString(R.string.check_connect));
        }
    }
}
