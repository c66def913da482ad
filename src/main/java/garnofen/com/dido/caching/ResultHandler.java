/*
 * Main-thread handler for task messages: what 1 finishes the task with its single result, and what
 * 2 delivers progress values; other codes are ignored.
 */
package garnofen.com.dido.caching;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
	public void handleMessage(Message msg) {
		final AsyncTaskResult result = (AsyncTaskResult) msg.obj;
		switch (msg.what) {
		case 1:
			// There is only one result
			result.task.finish(result.data[0]);
			break;
		case 2:
			// Progress update
			result.task.onProgressUpdate(result.data);
			break;
		}
	}
}
