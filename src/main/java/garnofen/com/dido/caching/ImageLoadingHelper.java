package garnofen.com.dido.caching;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows images from their URLs. A download is kept as a file in the cache folder, named by the
 * URL, and the decoded image is kept in a memory cache keyed by that file, so an image is fetched
 * once and decoded once while it stays cached.
 */
public class ImageLoadingHelper {

	final Context context;
	final Resources resources;
	final int reqWidth;
	final int reqHeight;
	final BitmapLruCache memoryCache;
	private final String cacheDirectory;
	/**
	 * Tasks started and not yet finished; the tasks count themselves in and out.
	 */
	int runningTaskCount;

	public ImageLoadingHelper(Context context) {
		this(context, 0, context.getResources().getDisplayMetrics().widthPixels,
				context.getResources().getDisplayMetrics().heightPixels);
	}

	public ImageLoadingHelper(Context context, int radius, int width, int height) {
		this.context = context;
		this.resources = context.getResources();
		this.reqWidth = width;
		this.reqHeight = height;
		// An eighth of the memory the app may use, in kilobytes as BitmapLruCache counts.
		this.memoryCache = new BitmapLruCache(this, (int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
		this.cacheDirectory = ImageUtility.getCacheDirectory(context);
	}

	/**
	 * Shows the image at url in view: at once when cached, otherwise after the download. A local
	 * file path is decoded without a download. A view that is reused for another url drops its
	 * earlier task.
	 */
	public void displayImage(ImageView view, String url) {
		if (new File(url).isFile()) {
			loadFromFile(view, url);
			return;
		}
		ProgressBarHolder holder = view.getTag() instanceof ProgressBarHolder ? (ProgressBarHolder) view.getTag() : null;
		if (holder != null && holder.task != null && !url.equals(holder.tag)) {
			holder.task.cancel(true);
		}
		int cacheKey = getCacheKey(getCacheFilePath(url));
		if (getCacheDrawable(cacheKey) != null) {
			setCachedImage(view, cacheKey);
			return;
		}
		if (holder == null) {
			holder = new ProgressBarHolder();
			view.setTag(holder);
		}
		holder.tag = url;
		holder.task = new DownloadImageTask(this, view, url);
		holder.task.execute();
	}

	public void loadImage(ImageView view, String url) {
		displayImage(view, url);
	}

	String getCacheFilePath(String url) {
		return cacheDirectory + File.separator + Integer.toHexString(url.hashCode());
	}

	int getCacheKey(String path) {
		return path.hashCode();
	}

	ImageDrawable getCacheDrawable(int cacheKey) {
		return memoryCache.get(cacheKey);
	}

	Bitmap getCacheBitmap(String url) {
		ImageDrawable drawable = getCacheDrawable(getCacheKey(getCacheFilePath(url)));
		return drawable == null ? null : drawable.getBitmap();
	}

	int getBitmapSize(Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	void clearCache() {
		memoryCache.evictAll();
	}

	/**
	 * Decodes a downloaded file for view, unless it is decoded already.
	 */
	void loadFromFile(ImageView view, String filePath) {
		int cacheKey = getCacheKey(filePath);
		if (getCacheDrawable(cacheKey) != null) {
			setCachedImage(view, cacheKey);
			onTaskFinished();
		} else {
			FileBitmapTask task = new FileBitmapTask(this, view, filePath);
			if (view.getTag() instanceof ProgressBarHolder) {
				((ProgressBarHolder) view.getTag()).task = task;
			}
			task.execute();
		}
	}

	void setCachedImage(ImageView view, int cacheKey) {
		ImageDrawable drawable = getCacheDrawable(cacheKey);
		if (drawable != null) {
			drawable.setCached(true);
			view.setImageDrawable(drawable);
		}
	}

	/**
	 * A failed load leaves the view as it was.
	 */
	void onLoadFailed(ImageView view) {
		Log.d("ImageLoadingHelper", "image not loaded");
	}

	void onTaskFinished() {
		Log.d("ImageLoadingHelper", "running tasks: " + runningTaskCount);
	}

	/**
	 * A decoded bitmap that knows whether the memory cache still holds it, so that the cache
	 * recycles only what nothing references.
	 */
	static class ImageDrawable extends BitmapDrawable {
		private boolean cached;

		ImageDrawable(Resources resources, Bitmap bitmap) {
			super(resources, bitmap);
		}

		void setCached(boolean cached) {
			this.cached = cached;
		}

		int getReferenceCount() {
			return cached ? 1 : 0;
		}
	}
}
