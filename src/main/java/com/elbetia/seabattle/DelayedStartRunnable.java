package com.elbetia.seabattle;

/**
 * Same start as the immediate path, plus elapsedTicks reset to 0.
 */
final class DelayedStartRunnable implements Runnable {
	private GameSetupCallback setup;

	DelayedStartRunnable(GameSetupCallback s) {
		setup = s;

	}

	@Override
	public void run() {
		setup.activity.gameActive = true;
		setup.activity.elapsedTicks = 0;

		setup.activity.playerScore = 0;
		setup.activity.opponentScore = 0;
		setup.activity.beginMatch();
	}
}
