/*
 * Prepares the placement board for a new match as a background step. It resets the board, status
 * text and timer, then copies one of two fixed ship tables into shipTypes and shipPositions,
 * choosing by GameStrings.timeLimit. It builds one GridCellTouchHandler per ship slot and, while
 * shipIconsLoaded is false, the player and opponent icons. It then lays out the board and starts
 * the match. Offline timer games start through DelayedStartRunnable, which reaches the activity
 * through this object's activity field.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;

final class GameSetupCallback implements BackgroundStep {
	final MultiPlayerActivity activity;

	GameSetupCallback(MultiPlayerActivity act) {
		activity = act;
	}

	@Override
	public void runInBackground() {
		activity.resetBoard();
		activity.statusText.a("");
		activity.updateDisplay();
		activity.resetTimerState();

		// Initial ship types and positions depend on the selected mode
		if (GameStrings.timeLimit != 9) {

			// Both tables must hold at least shipTypes.length entries, because the copy loop
			// indexes them up to that length.
			int[] types = { 0, 2, 4, 5, 2, 0, 0, 0, 0, 0 };
			int[] positions = { 1, 3, 5, 6, 3, 0, 0, 0, 0, 0 };

			for (int i = 0; i < activity.shipTypes.length; i++) {
				activity.shipTypes[i] = types[i];
				activity.shipPositions[i] = positions[i];

			}
		} else {
			int[] types = { 0, 2, 3, 0, 1, 2, 1, 0, 3, 0 };
			int[] positions = { 1, 3, 4, 1, 2, 3, 2, 1, 4, 1 };

			for (int i = 0; i < activity.shipTypes.length; i++) {
				activity.shipTypes[i] = types[i];
				activity.shipPositions[i] = positions[i];

			}

		}
		activity.prepareShipSprites();

		for (int i = 0; i < activity.shipSprites.length; i++) {
			// The texture index is shipTypes[i] + 24, so type 2 takes region 26; the icons below
			// use an offset of 30, which gives region 32 for the same type.
			activity.shipSprites[i] = new GridCellTouchHandler(this, 0.0f, 0.0f,
					activity.textureRegions.get(activity.shipTypes[i] + 24).copy(),
					activity.vertexBufferManager);
			activity.shipSprites[i].e(1.0f);
		}

		activity.attachShipSprites();

		if (!activity.shipIconsLoaded) {
			activity.clearShipIcons();
			for (int i = 0; i < activity.playerShipIcons.length; i++) {
				activity.playerShipIcons[i] = new ButtonSprite(0.0f, 0.0f,
						activity.textureRegions.get(activity.shipTypes[i] + 30),
						activity.vertexBufferManager);
				activity.opponentShipIcons[i] = new ButtonSprite(0.0f, 0.0f,
						activity.textureRegions.get(activity.shipTypes[i] + 30),
						activity.vertexBufferManager);
			}
			activity.attachShipIcons();
		}

		activity.updateDisplay();

		activity.layoutBoard();

		// Offline timer games hand the start to DelayedStartRunnable, which also resets
		// tickCount.
		if (activity.gameMode.equals("timer") && activity.connectionMode.equals("offline")) {
			activity.a(new DelayedStartRunnable(this));
		} else {
			activity.gameActive = true;
			activity.playerSunkCount = 0;
			activity.computerSunkCount = 0;
			activity.beginMatch();
		}

	}

	/**
	 * Nothing runs on completion, since runInBackground does all the work.
	 */
	@Override
	public void onFinished() {

	}

}
