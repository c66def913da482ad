/*
 * Background task that fetches an image URL into a cache file named by the helper, then hands that
 * file to the helper to decode. The download is skipped when the bitmap is already cached or the
 * file exists. It is abandoned when the view has been collected or the task cancelled. On the main
 * thread, success loads from the file and failure is reported to the helper.
 */
package garnofen.com.dido.caching;

import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import org.apache.http.util.ByteArrayBuffer;

class DownloadImageTask extends AsyncTask<Void, Void, Boolean> {
	private WeakReference<ImageView> viewRef;
	private String url;
	private String filePath;
	final ImageLoadingHelper helper;

	public DownloadImageTask(ImageLoadingHelper helper, ImageView view, String url) {
		this.helper = helper;
		viewRef = new WeakReference<ImageView>(view);
		this.url = url;
		// The file path is derived from the URL once, at construction.
		this.filePath = helper.getCacheFilePath(this.url);
	}

	@Override
	protected Boolean doInBackground(Void... voids) {
		// Counts this task as running; onPostExecute or onCancelled decrements the count.
		helper.runningTaskCount++;

		// Get bitmap from cache
		if (helper.getCacheBitmap(url) != null) {
			return true;
		}

		if (viewRef.get() == null || isCancelled()) {
			return false;
		}

		File file = new File(filePath);
		// Any existing file counts as success; its content is not checked.
		if (file.exists()) {
			return true;
		}

		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		try {
			URL aURL = new URL(url);
			URLConnection conn = aURL.openConnection();
			inputStream = conn.getInputStream();
			BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
			ByteArrayBuffer bos = new ByteArrayBuffer(5000);

			int current = 0;
			// Reads one byte per pass, so the view and cancel state are checked between bytes.
			while ((current = bufferedInputStream.read()) != -1) {
				if (viewRef.get() == null || isCancelled()) {
					inputStream.close();
					bufferedInputStream.close();

					file.delete();
					return false;
				}

				bos.append((byte) current);
			}

			// The file is written only after the whole body is in memory.
			outputStream = new FileOutputStream(file);
			outputStream.write(bos.toByteArray());
			outputStream.flush();
			outputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
			return false;
		} finally {
			closeQuietly(inputStream);
			closeQuietly(outputStream);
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
		// If the view is gone, nothing is reported. On failure with the view present, the helper
		// is told both of the failure and that the task finished.
		if (aBoolean && viewRef.get() != null) {
			helper.loadFromFile(viewRef.get(), filePath);
		} else if (viewRef.get() != null) {
			helper.onLoadFailed(viewRef.get());
			helper.onTaskFinished();
		}
	}

	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
