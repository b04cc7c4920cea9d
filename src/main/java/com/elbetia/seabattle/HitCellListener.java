/*
 * Resolves a tap on cell (row, col) of the first board. If the cell's c() is false, the
 * turn-ending steps run first: isTurnEnding is set, hitStreak is cleared, and the timers are
 * cancelled and restarted. On a ship cell it calls a(2), raises that ship's entry in shipHitCounts
 * and plays hitSound. It then adds sunk visuals when the ship's size minus 1 equals aiHitCount,
 * and reports to onShipHit. A miss does nothing beyond the turn-ending steps.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;

final class HitCellListener implements ButtonSprite.OnClickListener {
	private MultiPlayerActivity activity;
	private final int row;
	private final int col;

	HitCellListener(final MultiPlayerActivity activity, final int row,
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

		if (!this.activity.firstBoardCells[this.row][this.col].c()) {
			this.activity.isTurnEnding = true;
			this.activity.hitStreak = 0;
			this.activity.cancelTimers();
			this.activity.restartTimers();
		}
		this.activity.firstBoardCells[this.row][this.col].a(true);
		this.activity.isTargeting = false;
		if (this.activity.shipGrids.shipIndexGrid[this.row][this.col] >= 0) {
			this.activity.firstBoardCells[this.row][this.col].a(2);

			++this.activity.shipHitCounts[this.activity.shipGrids.shipIndexGrid[this.row][this.col]];

			if (!this.activity.muted && this.activity.soundOn
					&& (this.activity.hitSound != null)) {
				this.activity.hitSound.d();
			}

			// aiHitCount is only read here, never raised. Example: a ship of size 4 gets sunk
			// visuals only while aiHitCount is 3.
			if (this.activity.shipGrids.shipIndexGrid[this.row][this.col] >= 0
					&& ((this.activity.shipSizes[this.activity.shipGrids.shipIndexGrid[this.row][this.col]]) - 1) == this.activity.aiHitCount) {
				if (this.activity.firstBoardCells[this.row][this.col].C() > 0) {
					this.activity.firstBoardCells[this.row][this.col].a(1);
					this.activity.firstBoardSunkMarks[this.row][this.col].a(true);
					this.activity.firstBoardSunkOverlays[this.row][this.col].a(true);
				}
			}
			this.activity.onShipHit(this.activity.shipGrids.shipIndexGrid[this.row][this.col]);
			// If onShipHit ends the game, isTurnEnding stays true and resumeComputerTurn is skipped.
			if (!this.activity.gameFinished) {
				this.activity.resumeComputerTurn();
				this.activity.isTurnEnding = false;
			}
		}
	}
}
