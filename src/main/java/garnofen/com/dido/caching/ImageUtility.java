/*
 * Static helpers that pick the image cache folder and check the platform release.
 */
package garnofen.com.dido.caching;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;

public class ImageUtility {

	public static String getCacheDirectory(Context context) {
		String appCacheDir = null;
		String sdState = android.os.Environment.getExternalStorageState();
		// Uses an ImageCaching folder on external storage when it is mounted, otherwise one under
		// the app's internal files directory.
		if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
			File sdDir = android.os.Environment.getExternalStorageDirectory();

			appCacheDir = sdDir.getAbsolutePath() + File.separator + "ImageCaching";
		} else {
			appCacheDir = context.getFilesDir() + File.separator + "ImageCaching";
		}

		File path = new File(appCacheDir);
		// mkdir creates only the last path level; a failure is logged and the path is returned
		// anyway.
		if (!path.exists() || !path.isDirectory()) {
			if (!path.mkdir()) {
				Log.i("Get download folder", "Fail to create folder path: " + appCacheDir);
			}
		}

		return appCacheDir;
	}

	public static boolean hasHoneycombMr1() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
	}

	public static boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

}
