/*
 * Handles a tap on cell (row, col) of the first board and uses shipIndexGrid to tell a hit from a
 * miss. A hit on a cell whose c() is false calls a(2) and a(true) on that cell. It then checks the
 * whole board for other cells of the same ship, adds the sunk mark and overlay when it finds none,
 * and reports the hit to onShipHit. A miss on a cell whose c() is false sets isTurnEnding, clears
 * hitStreak, and cancels and then restarts the timers. Both paths end by calling a(true) on the
 * cell and clearing isTargeting.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;

final class CellCheckListener implements ButtonSprite.OnClickListener {
	private MultiPlayerActivity activity;
	private final int row;
	private final int col;

	CellCheckListener(final MultiPlayerActivity activity, final int row,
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
		// Any value of 0 or more is a ship index, and a negative value takes the miss branch.
		if (this.activity.shipGrids.shipIndexGrid[this.row][this.col] >= 0) {

			if (this.activity.firstBoardCells[this.row][this.col].c() == false) {

				this.activity.firstBoardCells[this.row][this.col].a(2);

				this.activity.firstBoardCells[this.row][this.col].a(true);

				boolean shipCompleted = true;
				// Example: a ship with index 3 on three cells counts as complete only when c() is
				// true on all three of them.
				int comparingShipVal = this.activity.shipGrids.shipIndexGrid[this.row][this.col];
				for (int i = 0; i < (this.activity.firstBoardCells.length); i++) {
					for (int j = 0; j < (this.activity.firstBoardCells[this.row].length); j++) {
						if (this.activity.shipGrids.shipIndexGrid[i][j] == comparingShipVal
								&& !this.activity.firstBoardCells[i][j].c()) {
							shipCompleted = false;
							// The break leaves only the inner loop, but shipCompleted stays false,
							// so the result does not change.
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
				// onShipHit runs on every new hit, whether or not the ship is complete.
				this.activity
						.onShipHit(this.activity.shipGrids.shipIndexGrid[this.row][this.col]);
			}
		} else {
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
