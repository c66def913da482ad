/*
 * Pool-side body of a task: marks it invoked, drops the thread to background priority, runs
 * doInBackground on params and posts the result.
 */
package garnofen.com.dido.caching;

import android.os.Process;

class AsyncTaskWorker extends WorkerRunnable {
	final AsyncTask task;

	AsyncTaskWorker(final AsyncTask task) {
		this.task = task;
	}

	@Override
	public Object call() {

		task.taskInvoked.set(true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		// noinspection unchecked
		return task.postResult(task.doInBackground(params));
	}

}
