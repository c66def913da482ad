package garnofen.com.dido.activity;

import garnofen.com.dido.R;

/**
 * Uses the same tvLike as liking, so like and unlike lock each other out while pending.
 */
class UnlikeQuestionPreRunnable implements Runnable {
	final UnlikeQuestionTask task;

	UnlikeQuestionPreRunnable(UnlikeQuestionTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.tvLike.setEnabled(false);
		task.activity.tvLike.setTextColor(task.activity.getApplicationContext().getResources().getColor(R.color.gray2));
	}
}
