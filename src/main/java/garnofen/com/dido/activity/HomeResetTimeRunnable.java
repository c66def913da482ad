/*
 * Runnable that sets the home activity's lastBackPressTime to zero when run.
 */
package garnofen.com.dido.activity;

class HomeResetTimeRunnable implements Runnable {
	HomeResetTimeRunnable(HomeActivity homeActivity) {
		activity = homeActivity;
	}

	@Override
	public void run() {
		activity.lastBackPressTime = 0;

	}
	final HomeActivity activity;
}
