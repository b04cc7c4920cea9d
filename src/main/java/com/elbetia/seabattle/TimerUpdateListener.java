/*
 * Per-update hook that calls updateFrame on each onUpdate only while the match is neither paused
 * nor finished.
 */
package com.elbetia.seabattle;

import lib.engine.core.handler.UpdateHandler;

final class TimerUpdateListener implements UpdateHandler {

	private MultiPlayerActivity activity;

	TimerUpdateListener(MultiPlayerActivity act) {
		activity = act;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (!activity.paused && (!activity.gameFinished)) {
			activity.updateFrame();
		}
	}
}
