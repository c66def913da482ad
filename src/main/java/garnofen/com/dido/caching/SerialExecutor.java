/*
 * Runs submitted commands one at a time, in submission order, on the shared AsyncTask thread pool.
 */
package garnofen.com.dido.caching;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class SerialExecutor implements Executor {
	final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
	Runnable active;

	protected synchronized void scheduleNext() {
		// Each wrapped command calls this when it ends, so the next command starts only after the
		// previous one; active becomes null once the queue is empty.
		if ((active = tasks.poll()) != null) {
			AsyncTask.THREAD_POOL_EXECUTOR.execute(active);
		}
	}

	public synchronized void execute(final Runnable command) {
		tasks.offer(new SerialRunnable(this, command));
		if (active == null) {
			scheduleNext();
		}
	}
}
