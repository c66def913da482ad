/*
 * Re-enables the shared like text view and restores its green colour after an UnlikeQuestionTask
 * finishes, on success or on failure.
 */
package garnofen.com.dido.activity;

import garnofen.com.dido.R;

class UnlikeQuestionDoneRunnable implements Runnable {
	final UnlikeQuestionTask task;

	UnlikeQuestionDoneRunnable(UnlikeQuestionTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.tvLike.setEnabled(true);
		task.activity.tvLike.setTextColor(task.activity.getApplicationContext().getResources().getColor(R.color.green));
	}
}
