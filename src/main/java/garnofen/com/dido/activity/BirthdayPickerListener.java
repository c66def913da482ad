/*
 * Writes the date chosen in the birthday picker into the date-of-birth field as day/month/year.
 */
package garnofen.com.dido.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener  {
	final UserProfileActivity activity;
	BirthdayPickerListener(UserProfileActivity activity) {
		this.activity = activity; 
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
						  int dayOfMonth) {
		// Show selected date
		String date = String.format("%02d/%02d/%04d", dayOfMonth, monthOfYear + 1,year);
		// Day and month are padded to two digits, and the picker's zero-based month gets one
		// added: year 1990, month 0, day 5 becomes 05/01/1990.
		activity.dobText.setText(date);
	}
}
