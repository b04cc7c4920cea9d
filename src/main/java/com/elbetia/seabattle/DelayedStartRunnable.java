package com.elbetia.seabattle;

/**
 * Same start as the immediate path, plus tickCount reset to 0.
 */
final class DelayedStartRunnable implements Runnable {
	private GameSetupCallback setup;

	DelayedStartRunnable(GameSetupCallback s) {
		setup = s;

	}

	@Override
	public void run() {
		setup.activity.gameActive = true;
		setup.activity.tickCount = 0;

		setup.activity.playerSunkCount = 0;
		setup.activity.computerSunkCount = 0;
		setup.activity.beginMatch();
	}
}
