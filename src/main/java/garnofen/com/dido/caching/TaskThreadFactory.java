/*
 * Names each new thread "AsyncTask #n", with n counting up from 1 atomically so concurrent calls
 * get distinct numbers.
 */
package garnofen.com.dido.caching;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCount = new AtomicInteger(1);
	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTask #" + threadCount.getAndIncrement());
	}
}
