/*
 * Disables the detail screen's like button; LikePlaceTask posts it before the like request runs.
 */
package garnofen.com.dido.activity;

class DisableLikeButtonRunnable implements Runnable {

	final LikePlaceTask task;

	DisableLikeButtonRunnable(LikePlaceTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.task.likeButton.setEnabled(false);
	}
}
