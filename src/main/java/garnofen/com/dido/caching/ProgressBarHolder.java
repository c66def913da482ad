/*
 * Holds per-view loading state: a progress bar kept by weak reference, the task loading it, and a
 * tag.
 */
package garnofen.com.dido.caching;

import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

class ProgressBarHolder {
	private WeakReference<ProgressBar> progressBar;

	/**
	 * Returns null once the bar is collected; setProgressBar must be called first.
	 */
	public ProgressBar getProgressBar() {
		return progressBar.get();
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = new WeakReference<ProgressBar>(progressBar);
	}

	public AsyncTask<Void, Void, Boolean> task;
	public Object tag;
}
