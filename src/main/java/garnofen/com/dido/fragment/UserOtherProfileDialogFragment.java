/*
 * Dialog that shows another user's profile, which a LoadUserTask loads for the id passed in the
 * arguments under "user_id". The report link appears only when a stored auth token is present.
 * Without arguments nothing is loaded, and neither the report link nor the close button gets a
 * click listener.
 */
package garnofen.com.dido.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.AppPreferences;

public class UserOtherProfileDialogFragment extends DialogFragment {

    ImageView avatar;
    TextView genderText, pointText, emailText, firstNameText, reportUserText;

    Button closeButton;

    ProgressDialog progressDialog;

    /**
     * Stays 0 when there are no arguments.
     */
    long userId = 0;

    private AppPreferences prefs;

    public void initViews(View view) {

        prefs = new AppPreferences(getActivity());

        progressDialog = new ProgressDialog(getActivity());

        avatar = (ImageView) view.findViewById(R.id.imgAvatar);

        genderText = (TextView) view.findViewById(R.id.tvGender);
        pointText = (TextView) view.findViewById(R.id.tvPoint);
        emailText = (TextView) view.findViewById(R.id.tvEmail);
        firstNameText = (TextView) view.findViewById(R.id.tvFirstName);
        reportUserText = (TextView) view.findViewById(R.id.tvReportUser);

        closeButton = (Button) view.findViewById(R.id.btnClose);

        // TextUtils.isEmpty treats a null token and an empty token alike, and either one hides the
        // report link.
        if (TextUtils.isEmpty(prefs.getAuthToken())) {
            reportUserText.setVisibility(View.GONE);
        } else {
            reportUserText.setVisibility(View.VISIBLE);
        }

        if (getArguments() != null) {
            // getLong returns 0 when the key is missing, so the load then runs for user id 0.
            userId = getArguments().getLong("user_id");

            loadProfile(userId);

            reportUserText.setOnClickListener(new ReportClickListener(this));

            closeButton.setOnClickListener(new CloseClickListener(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other dialogs in this package, the title bar and window background are left
        // at their defaults.
        View view = inflater.inflate(R.layout.user_other_profile, container, false);

        initViews(view);

        return view;
    }

    private void loadProfile(long userId) {
        new LoadUserTask(this, userId).execute();
    }
}
