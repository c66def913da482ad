package garnofen.com.dido.activity;

import garnofen.com.dido.R;

/**
 * Only restores the green colour. The close text stays disabled after a request that closed the
 * question; CloseQuestionTask re-enables it after a failure.
 */
class CloseQuestionDoneRunnable implements Runnable {
	final CloseQuestionTask task;

	CloseQuestionDoneRunnable(CloseQuestionTask task) {
		this.task = task;
	}

	@Override
    public void run() {
        task.activity.tvClose.setTextColor(task.activity.getApplicationContext().getResources().getColor(R.color.green));
    }
}
