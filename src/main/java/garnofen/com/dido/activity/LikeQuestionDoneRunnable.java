/*
 * Re-enables the like text view and restores its green colour once a LikeQuestionTask has
 * finished, whether or not the like succeeded.
 */
package garnofen.com.dido.activity;

import garnofen.com.dido.R;

class LikeQuestionDoneRunnable implements Runnable {
	final LikeQuestionTask task;

	LikeQuestionDoneRunnable(LikeQuestionTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.tvLike.setEnabled(true);
		task.activity.tvLike.setTextColor(task.activity.getApplicationContext().getResources().getColor(R.color.green));
	}
}
