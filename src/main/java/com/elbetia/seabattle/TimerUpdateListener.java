package com.elbetia.seabattle;

final class TimerUpdateListener implements a.a.b.b.c {

	private MultiPlayerActivity activity;

	TimerUpdateListener(MultiPlayerActivity act) {
		activity = act;
	}

	@Override
	public void a(float arg0) {
		// Frames stop updating while paused or after game over.
		if (!activity.paused && (!activity.gameFinished)) {
			activity.updateFrame();
		}
	}
}
