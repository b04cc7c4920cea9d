/*
 * Handles a tap on cell (row, col) of the first board and uses shipIndexGrid to tell a hit from a
 * miss. A new hit calls a(2) and a(true) and scans every cell for others of the same ship whose
 * c() is still false. If none remain and C() is above 0, it sets the sunk mark and overlay. It
 * then reports to onShipHit. A new miss sets isTurnEnding, clears hitStreak, and cancels and
 * restarts the timers. Every tap ends with a(true) on the cell and isTargeting cleared.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;

final class SunkCheckListener implements ButtonSprite.OnClickListener {
	private MultiPlayerActivity activity;
	private final int row;
	private final int col;

	SunkCheckListener(final MultiPlayerActivity activity, final int row,
			final int col) {
		this.activity = activity;
		this.row = row;
		this.col = col;
	}

	@Override
	public final void onClick(final ButtonSprite pTappedShape) {
		if (pTappedShape != null) {
			pTappedShape.b(-100.0f, -100.0f);
		}
		if (this.activity.shipGrids.shipIndexGrid[this.row][this.col] >= 0) {

			// A cell whose c() is already true skips the hit work and the onShipHit report.
			if (!this.activity.firstBoardCells[this.row][this.col].c()) {
				this.activity.firstBoardCells[this.row][this.col].a(2);

				this.activity.firstBoardCells[this.row][this.col].a(true);

				boolean shipCompleted = true;
				// Example: a ship with index 2 on four cells is complete only once c() is true on
				// all four.
				int comparingShipVal = this.activity.shipGrids.shipIndexGrid[this.row][this.col];
				for (int i = 0; i < (this.activity.firstBoardCells.length); i++) {
					for (int j = 0; j < (this.activity.firstBoardCells[this.row].length); j++) {
						if (this.activity.shipGrids.shipIndexGrid[i][j] == comparingShipVal
								&& !this.activity.firstBoardCells[i][j].c()) {
							shipCompleted = false;
							// Leaving only the inner loop is enough, because shipCompleted cannot
							// become true again.
							break;
						}
					}
				}
				if (shipCompleted
						&& this.activity.firstBoardCells[this.row][this.col].C() > 0) {

					this.activity.firstBoardCells[this.row][this.col].a(1);
					this.activity.firstBoardSunkMarks[this.row][this.col].a(true);
					this.activity.firstBoardSunkOverlays[this.row][this.col].a(true);

				}
				this.activity
						.onShipHit(this.activity.shipGrids.shipIndexGrid[this.row][this.col]);
				// Online, a hit while it is not the player's turn sets "shout".
				if (this.activity.connectionMode.equals("online")) {
					if (!this.activity.currentTurn.equals("player")) {

						this.activity.animState = "shout";
					}
				}
			}
		} else {
			// A repeated tap on an empty cell leaves the turn and timers as they are.
			if (this.activity.firstBoardCells[this.row][this.col].c() == false) {
				this.activity.isTurnEnding = true;
				this.activity.hitStreak = 0;
				this.activity.cancelTimers();
				this.activity.restartTimers();
			}
		}
		this.activity.firstBoardCells[this.row][this.col].a(true);
		this.activity.isTargeting = false;
	}

}
