/*
 * Runnable that, on each run, starts a new StepsAsyncTask with the activity as both arguments and
 * executes the one stored BackgroundStep.
 */
package com.elbetia.seabattle;

final class AsyncStepRunner implements Runnable {
	private MultiPlayerActivity activity;
	private final BackgroundStep step;

	AsyncStepRunner(MultiPlayerActivity activity, final BackgroundStep step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public final void run() {
		new StepsAsyncTask(activity, activity).execute(new BackgroundStep[] {this.step});
	}
}
