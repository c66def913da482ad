/*
 * Puts the close text view into its pending state, disabled and grayed, while a CloseQuestionTask
 * request runs; CloseQuestionDoneRunnable later restores the colour.
 */
package garnofen.com.dido.activity;

import garnofen.com.dido.R;

class CloseQuestionPreRunnable implements Runnable {
	final CloseQuestionTask task;

	CloseQuestionPreRunnable(CloseQuestionTask task) {
		this.task = task;
	}

	@Override
    public void run() {
        task.activity.tvClose.setEnabled(false);
        task.activity.tvClose.setTextColor(task.activity.getApplicationContext().getResources().getColor(R.color.gray2));
    }
}
