/*
 * Re-enables the like button; LikePlaceTask posts it after every like request, whether it
 * succeeded or failed.
 */
package garnofen.com.dido.activity;

class EnableLikeButtonRunnable implements Runnable {

	final LikePlaceTask task;

	EnableLikeButtonRunnable(LikePlaceTask task) {
		super();
		this.task = task;
	}

	@Override
	public void run() {
		task.task.likeButton.setEnabled(true);
	}
}
