/*
 * Runs 400 ms after an AI miss, posted by DelayedTurnListener. It calls finishAiShot and
 * showPlayerTurn, leaves currentTurn at "player", clears aiLastShotHit, points the AI back at the
 * first-hit cell while aiHitCount is 0 or more, and then calls prepareNextAiShot.
 */
package com.elbetia.seabattle;

final class DelayedTurnTask implements Runnable {
	private DelayedTurnListener listener;

	DelayedTurnTask(final DelayedTurnListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.activity.finishAiShot();
		// currentTurn is set to "player" here, where TurnDelayTask sets "".
		this.listener.activity.currentTurn = "player";
		this.listener.activity.showPlayerTurn();
		this.listener.activity.currentTurn = "player";
		this.listener.activity.aiLastShotHit = 0;
		if (this.listener.activity.aiHitCount >= 0) {
			this.listener.activity.aiTargetRow = this.listener.activity.aiFirstHitRow;
			this.listener.activity.aiTargetCol = this.listener.activity.aiFirstHitCol;
		}

		this.listener.activity.prepareNextAiShot();
		this.listener.activity.isTurnEnding = false;
	}
}
