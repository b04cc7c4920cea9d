/*
 * On each tick it updates the countdown, but only while the game is neither paused nor finished,
 * engine is non-null with d() equal to gameScene, the mode is offline and it is the player's turn.
 * It writes remainingSeconds into timerText as minutes and seconds, lowers the count by one, and
 * chooses between two phases. Until the count drops below turnDuration - 5, it plays tickSound and
 * passes tickCount to lightTimerMarkers. After that, a one-time switch guarded by timerPhase calls
 * enableBoardInput and startTurnTimer, and later ticks only set the timer, panel and waiting
 * visuals.
 */
package com.elbetia.seabattle;

import java.util.TimerTask;

// Counts down the remaining time on each tick while the player moves in an offline game.
final class CountdownTask extends TimerTask {
	private MultiPlayerActivity activity;

	CountdownTask(MultiPlayerActivity context) {
		this.activity = context;
	}

	@Override
	public final void run() {
		if (!this.activity.paused && !this.activity.gameFinished)
			if (this.activity.engine != null && this.activity.engine.d() == this.activity.gameScene && this.activity.connectionMode.equals("offline") && this.activity.currentTurn.equals("player")) {
				// The displayed values come from the count before this tick's decrement. Example:
				// 75 gives minutes 1 and timercount 15, shown as 01:15.
				int timercount = this.activity.remainingSeconds;
				int minutes = 0;
				if (this.activity.remainingSeconds >= 60) {
					timercount = this.activity.remainingSeconds % 60;
					minutes = this.activity.remainingSeconds / 60;
				}
				// The text set here can lack padding, such as 00:5; the padded text further down
				// replaces it on the same tick.
				if (this.activity.remainingSeconds > 0) {
					--this.activity.remainingSeconds;
					this.activity.timerText.a("0" + minutes + ":" + timercount);
				} else if (this.activity.remainingSeconds == 0 && !this.activity.gameFinished) {
					if (timercount > 9) {
						this.activity.timerText.a("0" + minutes + ":" + timercount);
					} else {
						this.activity.timerText.a("0" + minutes + ":00");
					}
					return;
				}
				if (timercount > 9) {
					this.activity.timerText.a("0" + minutes + ":" + timercount);
				} else {
					this.activity.timerText.a("0" + minutes + ":0" + timercount);
				}
				// This uses the value before the decrement, so the sound plays on the tick that
				// starts at 5 and leaves the count at 4.
				if ((minutes == 0) && (timercount == 5) && !this.activity.muted && this.activity.soundOn && (this.activity.countdownSound != null)) {
					this.activity.countdownSound.d();
				}
				this.activity.timerText.b(this.activity.timerBaseX + 70.0f, this.activity.timerText.h());
				// The count here has already been decremented. With turnDuration 30, the values
				// 29 to 25 go to the else branch, where 25 calls onTimerSetupEnd, and 24 and below
				// come here.
				if (this.activity.remainingSeconds < (this.activity.turnDuration - 5) && this.activity.remainingSeconds > 0) {
					// Setting timerPhase to 1000 at the end of this block keeps it from running
					// again on later ticks unless something else changes timerPhase.
					if (this.activity.timerPhase != 1000) {
						for (int i = 0; i < (this.activity.timerMarkers.length); i++) {
							if (this.activity.timerMarkers[i] != null) {
								this.activity.timerMarkers[i].a(false);
							}
						}
						if (this.activity.countdownPanelState == 0) {
							if (this.activity.countdownPanel != null) {
								this.activity.countdownPanel.a(true);
							}
							if (this.activity.countdownPanelText != null) {
								this.activity.countdownPanelText.a(true);
							}
						}
						this.activity.isTargeting = false;
						this.activity.enableBoardInput();
						this.activity.timerPhase = 1000;
						this.activity.startTurnTimer();
					}
					if (this.activity.timerBackground != null) {
						this.activity.timerBackground.a(true);
					}
					if (this.activity.waitingPanel != null) {
						this.activity.waitingPanel.a(false);
					}
					if (this.activity.waitingText != null) {
						this.activity.waitingText.a(false);
					}
					if (this.activity.timerText != null) {
						this.activity.timerText.a(true);
					}
				} else if (this.activity.remainingSeconds > 0) {
					if (this.activity.countdownPanel != null) {
						this.activity.countdownPanel.a(false);
					}
					if (this.activity.countdownPanelText != null) {
						this.activity.countdownPanelText.a(false);
					}
					for (int i = 0; i < (this.activity.timerMarkers.length); i++) {
						if (this.activity.timerMarkers[i] != null) {
							this.activity.timerMarkers[i].a(true);
						}
					}
					if (!this.activity.muted && this.activity.soundOn && this.activity.tickSound != null) {
						this.activity.tickSound.d();
					}
					// lightTimerMarkers gets tickCount before it is incremented.
					this.activity.lightTimerMarkers(this.activity.tickCount);
					++this.activity.tickCount;
					if (this.activity.remainingSeconds == (this.activity.turnDuration - 5)) {
						this.activity.onTimerSetupEnd();
					}
				}
			}
	}
}
