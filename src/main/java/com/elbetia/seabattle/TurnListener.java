/*
 * Resolves the AI's shot at (aiTargetRow, aiTargetCol) on the first board when clicked. On a hit
 * it marks the cell, raises the ship's entry in shipHitCounts and plays hitSound. It starts a hunt
 * on the first hit, counts hits in aiHitCount, adds sunk visuals when the count fits the first-hit
 * ship's size, reports to onShipHit and calls continueAiTurn. On a miss it posts a TurnDelayTask
 * to the main looper 400 ms later.
 */
package com.elbetia.seabattle;

import android.os.Handler;
import android.os.Looper;

import lib.engine.entity.sprite.ButtonSprite;

final class TurnListener implements ButtonSprite.OnClickListener {
	final MultiPlayerActivity activity;

	TurnListener(final MultiPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final ButtonSprite pTappedShape) {
		if (pTappedShape != null) {
			pTappedShape.b(-100.0f, -100.0f);
		}
		// These turn-ending steps run before the hit test whenever the target's c() is false; a
		// hit resets isTurnEnding to false at the end.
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
			++activity.shipHitCounts[this.activity.shipGrids.shipIndexGrid[activity.aiTargetRow][activity.aiTargetCol]];
			if (!this.activity.muted && this.activity.soundOn && (this.activity.hitSound != null)) {
				this.activity.hitSound.d();
			}
			activity.aiLastShotHit = 1;

			if (activity.aiHitCount == -1) {
				activity.aiFirstHitRow = activity.aiTargetRow;
				activity.aiFirstHitCol = activity.aiTargetCol;
				activity.startAiHunt();
			}
			++activity.aiHitCount;
			// The count becomes 0 only when it was -1 before this hit, so "shout" is set on the
			// first hit of a hunt.
			if (activity.aiHitCount == 0)
				activity.animState = "shout";
			// Example: a first-hit ship of size 4 gets sunk visuals when aiHitCount reaches 3,
			// which is the fourth hit of the hunt.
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

			// No sound plays here; TurnDelayTask plays missSound when it runs.
			new Handler(Looper.getMainLooper()).postDelayed(new TurnDelayTask(this), 400L);
		}
	}
}
