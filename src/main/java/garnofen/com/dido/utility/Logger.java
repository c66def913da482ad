package garnofen.com.dido.utility;

import android.util.Log;

/**
 * Static shortcuts to android.util.Log for the app's tags.
 */
public class Logger {

	public static void log(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}
}
