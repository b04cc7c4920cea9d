/*
 * Start button that acts on touch action 1 only when startButton is non-null and its n() equals
 * 1.0f. NormalModeButton and TimerModeButtonAlt call startButton.e(1.0f) before opening
 * setupScene. It plays the click sound, and in offline mode only it resets GameStrings.timeLimit
 * to 5 and clears isOnlineGame. The boards are reset before startOfflineGame runs.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class OfflineStartButton extends ButtonSprite {
	private MultiPlayerActivity activity;

	OfflineStartButton(final MultiPlayerActivity activity, final float px, final float py,
			final TiledTextureRegion textureRegion, final VertexBufferManager vertexBufferObjectManager) {
		super(0, 0, textureRegion, vertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(TouchEvent touchEvent, final float x, final float y) {
		if (touchEvent.e() == 1 && activity.startButton != null && activity.startButton.n() == 1.0f) {
			this.activity.playClickSound();
			if (this.activity.connectionMode.equals("offline")) {
				GameStrings.timeLimit = 5;
				activity.isOnlineGame = false;
				this.activity.resetBoards();
				this.activity.startOfflineGame();
			}

		}
		return super.onAreaTouched(touchEvent, x, y);
	}

}
