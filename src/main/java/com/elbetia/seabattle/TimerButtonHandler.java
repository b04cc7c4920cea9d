/*
 * Button that hands the turn to the player. While c() is true, an e() of 0 calls a(1), and any
 * value other than 0 or 1 calls a(0). An e() of 1 plays a click, sets currentTurn to "player",
 * then calls startPlayerTurn and a(false). In timer mode it also picks the turn and match
 * durations, resets and starts the timer, and calls a(true) on opponent icons.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class TimerButtonHandler extends ButtonSprite {
	private MultiPlayerActivity activity;

	TimerButtonHandler(MultiPlayerActivity act, float x, float y, TiledTextureRegion region,
			VertexBufferManager vertexBufferManager) {
		super(0.0f, 0.0f, region, vertexBufferManager);
		activity = act;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {

		if (c()) {
			if (event.e() == 0) {
				a(1);

			}

			else if (event.e() == 1) {
				a(0);
				activity.playClickSound();

				activity.currentTurn = "player";

				activity.startPlayerTurn();

				a(false);

				if (activity.gameMode.equals("timer")) {

					activity.timerRunning = true;

					// A timeLimit of 9 takes requestCodeB and requestCodeD, and any other value
					// takes requestCodeA and requestCodeC.
					if (GameStrings.timeLimit != 9) {

						activity.turnDuration = GameStrings.requestCodeA;
						activity.matchDuration = GameStrings.requestCodeC;

					} else {
						activity.turnDuration = GameStrings.requestCodeB;
						activity.matchDuration = GameStrings.requestCodeD;
					}

					activity.resetTimerState();

					activity.startTimer();

					// remainingSeconds is set after startTimer, from the duration picked above.
					activity.remainingSeconds = activity.turnDuration;
					activity.timeElapsed = 0;

					for (int i = 0; i < activity.opponentShipIcons.length; i++) {
						// Only indexes below timeLimit are visited and null slots are skipped, so
						// with timeLimit 9 at most indexes 0 to 8 get a(true).
						if (i < GameStrings.timeLimit && activity.opponentShipIcons[i] != null) {

							activity.opponentShipIcons[i].a(true);

						}

					}
				}

			} else {
				a(0);
			}

		}

		return true;
	}
}
