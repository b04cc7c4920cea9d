/*
 * Resolves the AI's shot at (aiTargetRow, aiTargetCol) on the first board when clicked. On a hit
 * it marks the cell and plays hitSound. It starts a hunt on the first hit, counts the hit in
 * aiHitCount, adds sunk visuals when the count fits the size of the first-hit ship, reports to
 * onShipHit and calls continueAiTurn. On a miss it plays missSound and posts a DelayedTurnTask to
 * the main looper 400 ms later.
 */
package com.elbetia.seabattle;

import android.os.Handler;
import android.os.Looper;

import lib.engine.entity.sprite.ButtonSprite;

final class DelayedTurnListener implements ButtonSprite.OnClickListener {
	final MultiPlayerActivity activity;

	DelayedTurnListener(final MultiPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final ButtonSprite pTappedShape) {
		if (pTappedShape != null) {
			pTappedShape.b(-100.0f, -100.0f);
		}
		// These turn-ending steps run before the hit test whenever the target's c() is false; a
		// hit sets isTurnEnding back to false at the end.
		if (!this.activity.firstBoardCells[activity.aiTargetRow][activity.aiTargetCol].c()) {
			activity.isTurnEnding = true;
			activity.hitStreak = 0;
			activity.cancelTimers();
			activity.restartTimers();
		}
		activity.firstBoardCells[activity.aiTargetRow][activity.aiTargetCol].a(true);
		activity.isTargeting = false;
		if (this.activity.shipGrids.shipIndexGrid[activity.aiTargetRow][activity.aiTargetCol] >= 0) {
			activity.firstBoardCells[activity.aiTargetRow][activity.aiTargetCol].a(2);
			if (!this.activity.muted && this.activity.soundOn && (this.activity.hitSound != null)) {
				this.activity.hitSound.d();
			}
			activity.aiLastShotHit = 1;
			// An aiHitCount of -1 takes this branch and records the current target as the
			// first-hit cell before the count is raised.
			if (activity.aiHitCount == -1) {
				activity.aiFirstHitRow = activity.aiTargetRow;
				activity.aiFirstHitCol = activity.aiTargetCol;
				activity.startAiHunt();
			}
			++activity.aiHitCount;
			// The count is 0 after the first hit. Example: a ship of size 3 gets sunk visuals on
			// the third hit, when the count reaches 2. The size is read for the ship at the
			// first-hit cell, not at the current target.
			if (this.activity.shipGrids.shipIndexGrid[activity.aiFirstHitRow][activity.aiFirstHitCol] >= 0 && ((this.activity.shipSizes[this.activity.shipGrids.shipIndexGrid[activity.aiFirstHitRow][activity.aiFirstHitCol]]) - 1) == activity.aiHitCount)
				if (activity.firstBoardCells[activity.aiTargetRow][activity.aiTargetCol].C() > 0) {

					this.activity.firstBoardCells[this.activity.aiTargetRow][this.activity.aiTargetCol].a(1);
					this.activity.firstBoardSunkMarks[activity.aiTargetRow][activity.aiTargetCol].a(true);
					this.activity.firstBoardSunkOverlays[activity.aiTargetRow][activity.aiTargetCol].a(true);

				}
			this.activity.onShipHit(
					this.activity.shipGrids.shipIndexGrid[this.activity.aiTargetRow][this.activity.aiTargetCol]);

			activity.continueAiTurn();

			activity.isTurnEnding = false;

		} else {
			if (!this.activity.muted && this.activity.soundOn && (this.activity.missSound != null)) {
				this.activity.missSound.d();
			}

			new Handler(Looper.getMainLooper()).postDelayed(new DelayedTurnTask(this), 400L);
		}
	}
}
