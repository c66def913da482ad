/*
 * Disables the like text view and grays it while a LikeQuestionTask request is pending, so it
 * cannot be pressed again meanwhile.
 */
package garnofen.com.dido.activity;

import garnofen.com.dido.R;

class LikeQuestionPreRunnable implements Runnable {
	final LikeQuestionTask task;

	LikeQuestionPreRunnable(LikeQuestionTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.tvLike.setEnabled(false);
		task.activity.tvLike.setTextColor(task.activity.getApplicationContext().getResources().getColor(R.color.gray2));
	}
}
