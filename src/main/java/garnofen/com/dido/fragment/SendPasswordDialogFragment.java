/*
 * Dialog with an email field and a send button. The button's listener is given this fragment, and
 * sendPassword runs a SendPasswordTask for the given user. The progress dialog is created in
 * initViews, but nothing here shows it.
 */
package garnofen.com.dido.fragment;

import android.app.ProgressDialog;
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
import garnofen.com.dido.entities.User;

public class SendPasswordDialogFragment extends DialogFragment {

    EditText emailInput;

    private Button sendButton;

    ProgressDialog progressDialog;

    public void initViews(View view) {

        // A new progress dialog is made each time the view is built, and it stays hidden until
        // show is called on it.
        progressDialog = new ProgressDialog(getActivity());

        emailInput = (EditText) view.findViewById(R.id.edtEmail);
        sendButton = (Button) view.findViewById(R.id.btnSendPasss);

        sendButton.setOnClickListener(new SendPasswordClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_password, container, false);

        initViews(view);

        // Removes the dialog title and makes the window background transparent, so only the
        // send_password layout is visible. This has to happen before DialogFragment sets the
        // window content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    /**
     * Each call starts a separate SendPasswordTask for the given user.
     */
    void sendPassword(User user) {
        new SendPasswordTask(this, user).execute();
    }
}
