package garnofen.com.dido.caching;

import android.graphics.BitmapFactory;

/**
 * Sizing rules for decoding images no larger than they are shown.
 */
class ImageHelper {

	/**
	 * The largest power of two that keeps both sides at or above the requested size. A 2000 by
	 * 1000 image asked for at 400 by 400 gives 2 (1000 by 500); a smaller image gives 1.
	 */
	static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
