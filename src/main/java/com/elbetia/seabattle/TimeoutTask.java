/*
 * Each run lowers timeoutCounter and calls onTimeout once it is 0 or below; while the counter is
 * 100 it stays unchanged.
 */
package com.elbetia.seabattle;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
	private MultiPlayerActivity activity;

	TimeoutTask(MultiPlayerActivity context) {
		this.activity = context;
	}

	@Override
	public final void run() {
		if (this.activity.timeoutCounter != 100) {
			--this.activity.timeoutCounter;
			if (this.activity.timeoutCounter <= 0)
				this.activity.onTimeout();
		}
	}
}
