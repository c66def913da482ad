/*
 * Starts an email to the contact address held in string resources, letting the user pick the mail
 * app from a chooser and showing a toast when no app can take it.
 */
package garnofen.com.dido.fragment;

import android.content.Intent;
import android.view.View;

import garnofen.com.dido.R;
import garnofen.com.dido.utility.AppUtils;

class ContactEmailClickListener implements View.OnClickListener {

	final DiDoConditionFragment fragment;
	
	ContactEmailClickListener(DiDoConditionFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		String contactEmail = fragment.getActivity().getResources().getString(R.string.contact_info);
		
		Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{ contactEmail });
        // The message/rfc822 type limits the chooser to apps that handle email messages.
        email.setType("message/rfc822");
 
        try {
            fragment.startActivity(Intent.createChooser(email, "G\u01b0\u0309i pha\u0309n h\u00f4\u0300i b\u0103\u0300ng:"));
        } catch (android.content.ActivityNotFoundException ex) {
            AppUtils.showToast(fragment.getActivity(), "Kh\u00f4ng ti\u0300m th\u00e2\u0301y \u01b0\u0301ng du\u0323ng \u0111\u00ea\u0309 g\u01b0\u0309i pha\u0309n h\u00f4\u0300i!");
        }
	}
}
