/*
 * Runs 400 ms after an AI miss, posted by TurnListener. It plays missSound, calls finishAiShot and
 * runs showPlayerTurn while currentTurn is "". It then sets currentTurn to "player" and clears
 * aiLastShotHit. While aiHitCount is 0 or more it points the AI back at the first-hit cell before
 * prepareNextAiShot.
 */
package com.elbetia.seabattle;

final class TurnDelayTask implements Runnable {
	private TurnListener listener;

	TurnDelayTask(final TurnListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (!listener.activity.muted && listener.activity.soundOn && (listener.activity.missSound != null)) {
			listener.activity.missSound.d();
		}
		listener.activity.finishAiShot();
		this.listener.activity.currentTurn = "";
		listener.activity.showPlayerTurn();
		listener.activity.currentTurn = "player";
		listener.activity.aiLastShotHit = 0;
		if (listener.activity.aiHitCount >= 0) {
			listener.activity.aiTargetRow = listener.activity.aiFirstHitRow;
			listener.activity.aiTargetCol = listener.activity.aiFirstHitCol;
		}

		listener.activity.prepareNextAiShot();
		listener.activity.isTurnEnding = false;

	}
}
