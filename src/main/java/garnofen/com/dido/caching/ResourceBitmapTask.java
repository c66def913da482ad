/*
 * Background task that decodes an app resource into a downsampled bitmap and caches it in the
 * helper's memory cache. Decoding takes two passes: a bounds-only pass, then a full pass with a
 * sample size computed from the helper's reqWidth and reqHeight. The task stops early if the view
 * has been collected or the task cancelled. On the main thread it updates the helper's task count,
 * then sets the cached image or reports failure.
 */
package garnofen.com.dido.caching;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import garnofen.com.dido.caching.ImageLoadingHelper.ImageDrawable;

class ResourceBitmapTask extends AsyncTask<Void, Void, Boolean> {
	private WeakReference<ImageView> viewRef;
	private int resId;
	final ImageLoadingHelper helper;

	public ResourceBitmapTask(ImageLoadingHelper helper, ImageView view, final int resId) {
		this.helper = helper;
		viewRef = new WeakReference<ImageView>(view);
		// The resource id itself is the memory cache key for the lookup, put and setCachedImage.
		this.resId = resId;
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		helper.runningTaskCount++;

		// Check is cancelled
		if (viewRef.get() == null || isCancelled()) {
			return false;
		}

		// Get drawable from cache
		if (helper.getCacheDrawable(resId) != null) {
			return true;
		}

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Decoding reads from helper.context's resources, while the cached drawable is built with
		// helper.resources.
		BitmapFactory.decodeResource(helper.context.getResources(), resId, options);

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
			bitmap = BitmapFactory.decodeResource(helper.context.getResources(), resId, options);
		} catch (OutOfMemoryError ex) {
			ex.printStackTrace();
			// After an out-of-memory error the cache is cleared and the decode is retried once
			// below.
			helper.clearCache();
		}

		if (bitmap == null) {
			try {
				bitmap = BitmapFactory.decodeResource(helper.context.getResources(), resId, options);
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
			helper.memoryCache.put(resId, new ImageDrawable(helper.resources, bitmap));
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
			helper.setCachedImage(viewRef.get(), resId);
		} else if (viewRef.get() != null) {
			helper.onLoadFailed(viewRef.get());
		}
	}
}
