/*
 * Reports the given intent as an OK result and finishes the picker activity, as one runnable step.
 */
package garnofen.com.dido.caching;

import android.app.Activity;
import android.content.Intent;

class SetResultRunnable implements Runnable {
	final ImagePickerActivity activity;
	private final Intent intent;

	SetResultRunnable(final ImagePickerActivity activity, final Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void run() {
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
