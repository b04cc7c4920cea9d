/*
 * Runs one BackgroundStep when run() is called, by building a new StepsAsyncTask that gets the
 * activity as both arguments and executing it.
 */
package com.elbetia.seabattle;

final class AsyncTaskRunnable implements Runnable {
	private MultiPlayerActivity activity;
	private final BackgroundStep task;

	AsyncTaskRunnable(MultiPlayerActivity a, BackgroundStep t) {
		activity = a;

		task = t;

	}

	@Override
	public void run() {
		new StepsAsyncTask(activity, activity).execute(new BackgroundStep[] { task });

	}

}
