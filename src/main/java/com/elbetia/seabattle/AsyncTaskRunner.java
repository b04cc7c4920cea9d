/*
 * Runnable that, when run, builds a new StepsAsyncTask from the activity and executes it with the
 * stored BackgroundStep as its only step.
 */
package com.elbetia.seabattle;

final class AsyncTaskRunner implements Runnable {
	private MultiPlayerActivity activity;
	private final BackgroundStep callback;

	AsyncTaskRunner(final MultiPlayerActivity context,
			final BackgroundStep callback) {
		this.activity = context;
		this.callback = callback;
	}

	@Override
	public final void run() {
		new StepsAsyncTask(this.activity, this.activity)
				.execute(new BackgroundStep[] { callback });
	}
}
