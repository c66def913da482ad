/*
 * Pairs a task with the values it posts, so one message object carries both.
 */
package garnofen.com.dido.caching;

class AsyncTaskResult<Data> {
	final AsyncTask task;
	final Data[] data;

	AsyncTaskResult(final AsyncTask task, final Data... data) {
		this.task = task;
		this.data = data;
	}
}
