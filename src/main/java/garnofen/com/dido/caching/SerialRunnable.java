/*
 * Wraps a command so that the serial executor is told to start the next queued command even if
 * this one throws.
 */
package garnofen.com.dido.caching;

class SerialRunnable implements Runnable {
	final SerialExecutor serial;
	private final Runnable command;

	SerialRunnable(final SerialExecutor serial, final Runnable command) {
		this.serial = serial;
		this.command = command;
	}

	public void run() {
		try {
			command.run();
		} finally {
			serial.scheduleNext();
		}
	}
}
