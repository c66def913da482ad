/*
 * Background task that decodes an image file into a downsampled bitmap and stores it in the
 * helper's memory cache under a key derived from the path. Decoding takes two passes: a
 * bounds-only pass, then a full pass with a sample size computed from the helper's reqWidth and
 * reqHeight. The task stops early if the view has been collected or the task cancelled. Back on
 * the main thread it decrements the running count, signals onTaskFinished, then sets the cached
 * image or reports failure.
 */
package garnofen.com.dido.caching;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import garnofen.com.dido.caching.ImageLoadingHelper.ImageDrawable;

class FileBitmapTask extends AsyncTask<Void, Void, Boolean> {
	private WeakReference<ImageView> viewRef;
	private String path;
	private int cacheKey;
	final ImageLoadingHelper helper;

	public FileBitmapTask(ImageLoadingHelper helper, ImageView view, String path) {
		this.helper = helper;
		this.path = path;

		viewRef = new WeakReference<ImageView>(view);
		// The key is computed once, so the cache lookup, put and setCachedImage all use the same
		// value.
		cacheKey = helper.getCacheKey(path);
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		helper.runningTaskCount++;

		// Check is cancelled
		if (viewRef.get() == null || isCancelled()) {
			return false;
		}

		// Get drawable from cache
		if (helper.getCacheDrawable(cacheKey) != null) {
			return true;
		}

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		// Calculate inSampleSize
		int inSampleSize = ImageHelper.calculateInSampleSize(options, helper.reqWidth, helper.reqHeight);
		if (viewRef.get() == null || isCancelled()) {
			return false;
		}

		// Decode bitmap with inSampleSize set
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;

		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
			// After an out-of-memory error the cache is cleared and the decode is retried once
			// below.
			helper.clearCache();
		}

		if (bitmap == null) {
			try {
				bitmap = BitmapFactory.decodeFile(path, options);
			} catch (OutOfMemoryError ex) {
				ex.printStackTrace();
			}
		}

		// A bitmap decoded after cancellation is dropped rather than cached.
		if (bitmap == null) {
			return false;
		} else if (viewRef.get() == null || isCancelled()) {
			return false;
		} else {
			helper.memoryCache.put(cacheKey, new ImageDrawable(helper.resources, bitmap));
		}

		return true;
	}

	@Override
	protected void onCancelled(Boolean aBoolean) {
		super.onCancelled(aBoolean);
		helper.runningTaskCount--;
		helper.onTaskFinished();
	}

	@Override
	protected void onPostExecute(Boolean aBoolean) {
		super.onPostExecute(aBoolean);
		helper.runningTaskCount--;
		helper.onTaskFinished();
		if (aBoolean && viewRef.get() != null) {
			helper.setCachedImage(viewRef.get(), cacheKey);
		} else if (viewRef.get() != null) {
			helper.onLoadFailed(viewRef.get());
		}
	}
}
