/*
 * Handles a tap on cell (row, col) of the second board and uses shipGroupGrid to tell a hit from a
 * miss. It plays hitSound or missSound when the game is not muted, soundOn is set and the sound is
 * non-null. A new hit calls a(2) and a(true) and checks whether c() is true on every cell of the
 * same group; if so, it sets the sunk mark and overlay. It then queues a PlayerSunkReveal for that
 * group on the update thread. A miss on a cell whose c() is false ends the turn: isTurnEnding is
 * set, hitStreak is cleared, and the timers are cancelled and restarted.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;

final class CellFireListener implements ButtonSprite.OnClickListener {
	private MultiPlayerActivity activity;
	private final int row;
	private final int col;

	CellFireListener(final MultiPlayerActivity activity, final int row, final int col) {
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
			// A cell whose c() is already true only reaches the common tail, so a repeated tap
			// plays no sound and triggers no reveal.
			if (!this.activity.secondBoardCells[row][col].c()) {
				this.activity.secondBoardCells[row][col].a(2);
				if (!this.activity.muted && this.activity.soundOn && (this.activity.hitSound != null)) {
					this.activity.hitSound.d();
				}

				this.activity.secondBoardCells[row][col].a(true);
				boolean shipCompleted = true;
				int comparingShipVal = this.activity.shipGrids.shipGroupGrid[row][col];
				for (int i = 0; i < (this.activity.secondBoardCells.length); i++) {
					for (int j = 0; j < (this.activity.secondBoardCells[row].length); j++) {
						if (this.activity.shipGrids.shipGroupGrid[i][j] == comparingShipVal && !this.activity.secondBoardCells[i][j].c()) {
							shipCompleted = false;
							break;
						}
					}
				}
				if (shipCompleted && this.activity.secondBoardCells[this.row][this.col].C() > 0) {

					this.activity.secondBoardCells[this.row][this.col].a(1);
					this.activity.secondBoardSunkMarks[this.row][this.col].a(true);
					this.activity.secondBoardSunkOverlays[this.row][this.col].a(true);

				}
				// The reveal is queued on every new hit, carrying the group value whether or not
				// the ship is complete.
				this.activity.runOnUpdateThread(new PlayerSunkReveal(this.activity,
						this.activity.shipGrids.shipGroupGrid[row][col]));
				// Online, a hit while it is not the player's turn sets animState
				// to "shout".
				if (this.activity.connectionMode.equals("online")) {
					if (!this.activity.currentTurn.equals("player")) {
						this.activity.animState = "shout";
					}
				}
			}
		} else {
			// A repeated miss skips the sound and the turn-ending steps.
			if (this.activity.secondBoardCells[row][col].c() == false) {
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
