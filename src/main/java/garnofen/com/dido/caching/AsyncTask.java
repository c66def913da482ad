package garnofen.com.dido.caching;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's own copy of the platform AsyncTask, so that image loading behaves the same on every
 * Android version: tasks run one at a time on a shared pool, and results and progress come back on
 * the main thread through ResultHandler.
 */
public abstract class AsyncTask<Params, Progress, Result> {

	private static final int CORE_POOL_SIZE = 5;
	private static final int MAXIMUM_POOL_SIZE = 128;
	private static final int KEEP_ALIVE = 1;

	private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(10);

	/**
	 * Runs tasks in parallel.
	 */
	public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
			KEEP_ALIVE, TimeUnit.SECONDS, POOL_WORK_QUEUE, new TaskThreadFactory());

	/**
	 * Runs tasks one at a time, in the order they were executed.
	 */
	public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

	private static final ResultHandler HANDLER = new ResultHandler();

	private final WorkerRunnable<Params, Result> worker;
	private final FutureTask<Result> future;

	private final AtomicBoolean cancelled = new AtomicBoolean();
	final AtomicBoolean taskInvoked = new AtomicBoolean();

	@SuppressWarnings("unchecked")
	public AsyncTask() {
		worker = new AsyncTaskWorker(this);
		future = new FutureTask<Result>(worker) {
			@Override
			protected void done() {
				try {
					postResultIfNotInvoked(get());
				} catch (InterruptedException e) {
					android.util.Log.w("AsyncTask", e);
				} catch (ExecutionException e) {
					throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
				} catch (CancellationException e) {
					postResultIfNotInvoked(null);
				}
			}
		};
	}

	private void postResultIfNotInvoked(Result result) {
		if (!taskInvoked.get()) {
			postResult(result);
		}
	}

	Result postResult(Result result) {
		HANDLER.obtainMessage(1, new AsyncTaskResult<Result>(this, result)).sendToTarget();
		return result;
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled(Result result) {
	}

	public final boolean isCancelled() {
		return cancelled.get();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		cancelled.set(true);
		return future.cancel(mayInterruptIfRunning);
	}

	/**
	 * Queues the task on SERIAL_EXECUTOR; onPreExecute runs first, on the calling thread.
	 */
	public final AsyncTask<Params, Progress, Result> execute(Params... params) {
		onPreExecute();
		worker.params = params;
		SERIAL_EXECUTOR.execute(future);
		return this;
	}

	void finish(Result result) {
		if (isCancelled()) {
			onCancelled(result);
		} else {
			onPostExecute(result);
		}
	}
}
