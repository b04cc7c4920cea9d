/*
 * Handles a tap on cell (row, col) of the second board. Statement for statement it matches
 * CellFireListener; only its local variable names differ. shipGroupGrid decides hit or miss, and
 * the sound plays only when not muted, soundOn is set and the sound is loaded. A new hit marks the
 * cell, sets the sunk mark and overlay once every cell of the group has c() true, and queues a
 * PlayerSunkReveal on the update thread. A new miss sets isTurnEnding, resets hitStreak to 0, and
 * cancels and then restarts the timers.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;

final class CellFireListenerAlt implements ButtonSprite.OnClickListener {
	private MultiPlayerActivity activity;
	private final int row;
	private final int col;

	CellFireListenerAlt(final MultiPlayerActivity activity, final int row, final int col) {
		this.activity = activity;
		this.row = row;
		this.col = col;
	}

	@Override
	public final void onClick(final ButtonSprite pTappedShape) {
		if (pTappedShape != null) {
			pTappedShape.b(-100.0f, -100.0f);
		}

		if (this.activity.shipGrids.shipGroupGrid[row][col] >= 0) {

			// Only the first hit on a cell plays hitSound and queues a reveal; later taps reach
			// only the common tail.
			if (!this.activity.secondBoardCells[row][col].c()) {
				this.activity.secondBoardCells[row][col].a(2);
				if (!this.activity.muted && this.activity.soundOn && (this.activity.hitSound != null)) {
					this.activity.hitSound.d();
				}
				this.activity.secondBoardCells[row][col].a(true);
				boolean shipCompletedAlt = true;
				int comparingShipValAlt = this.activity.shipGrids.shipGroupGrid[row][col];
				for (int i = 0; i < (this.activity.secondBoardCells.length); i++) {
					for (int j = 0; j < (this.activity.secondBoardCells[row].length); j++) {
						if (this.activity.shipGrids.shipGroupGrid[i][j] == comparingShipValAlt && !this.activity.secondBoardCells[i][j].c()) {
							shipCompletedAlt = false;
							// Leaving only the inner loop still keeps shipCompletedAlt false for
							// the rest of the scan.
							break;
						}
					}
				}
				if (shipCompletedAlt && this.activity.secondBoardCells[this.row][this.col].C() > 0) {
					this.activity.secondBoardCells[this.row][this.col].a(1);
					this.activity.secondBoardSunkMarks[this.row][this.col].a(true);
					this.activity.secondBoardSunkOverlays[this.row][this.col].a(true);

				}
				this.activity.runOnUpdateThread(new PlayerSunkReveal(this.activity,
						this.activity.shipGrids.shipGroupGrid[row][col]));
				// Online, a hit made while it is not the player's turn sets animState to "shout".
				if (this.activity.connectionMode.equals("online")) {
					if (!this.activity.currentTurn.equals("player")) {
						this.activity.animState = "shout";
					}
				}
			}
		} else {
			// Example: a second tap on the same empty cell plays no missSound and leaves the
			// timers running.
			if (!this.activity.secondBoardCells[row][col].c()) {
				if (!this.activity.muted && this.activity.soundOn && (this.activity.missSound != null)) {
					this.activity.missSound.d();
				}
				this.activity.isTurnEnding = true;
				this.activity.hitStreak = 0;
				this.activity.cancelTimers();
				this.activity.restartTimers();
			}
		}
		this.activity.secondBoardCells[row][col].a(true);
		this.activity.isTargeting = false;
	}

}
