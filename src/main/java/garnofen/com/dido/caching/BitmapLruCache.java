/*
 * Memory cache of decoded drawables keyed by integer, with each entry weighed in units of
 * getBitmapSize divided by 1024, so the constructor's maxSize is a budget in those units. When an
 * entry leaves the cache it is marked uncached, and on releases before Honeycomb its bitmap is
 * recycled once its reference count is zero or less.
 */
package garnofen.com.dido.caching;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import garnofen.com.dido.caching.ImageLoadingHelper.ImageDrawable;

class BitmapLruCache extends LruCache<Integer, ImageDrawable> {

	final ImageLoadingHelper helper;

	BitmapLruCache(ImageLoadingHelper helper, final int maxSize) {
		super(maxSize);
		this.helper = helper;
	}

	@Override
	protected int sizeOf(final Integer key, final ImageDrawable drawable) {
		final Bitmap bitmap = drawable.getBitmap();
		// Integer division truncates: a size of 40000 counts as 39, and anything under 1024 counts
		// as 0.
		int size = helper.getBitmapSize(bitmap) / 1024;
		Log.d("ImageLoadingHelper", "siez: " + size);
		return size;
	}

	@Override
	protected void entryRemoved(final boolean evicted, final Integer key, final ImageDrawable oldValue, final ImageDrawable newValue) {
		super.entryRemoved(evicted, key, oldValue, newValue);
		oldValue.setCached(false);
		if (oldValue.getReferenceCount() <= 0 && !ImageUtility.hasHoneycomb()) {
			oldValue.getBitmap().recycle();
		}
	}
}
