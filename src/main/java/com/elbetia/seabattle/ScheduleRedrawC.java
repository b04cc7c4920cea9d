/*
 * Runnable that calls the activity's redraw each time it runs.
 */
package com.elbetia.seabattle;

final class ScheduleRedrawC implements Runnable {
	private MultiPlayerActivity activity;

	ScheduleRedrawC(MultiPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.redraw();
	}
}
