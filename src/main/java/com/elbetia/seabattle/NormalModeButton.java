/*
 * Mode button for normal play. On touch action 1 it plays the click sound, hides the menus, calls
 * startButton.e(1.0f) and gives the engine setupScene. Every touch is also passed to
 * super.onAreaTouched.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class NormalModeButton extends ButtonSprite {
	private MultiPlayerActivity activity;

	NormalModeButton(final MultiPlayerActivity activity, final float px,
			final float py, final TiledTextureRegion textureRegion,
			final VertexBufferManager vertexBufferObjectManager) {
		// px and py are ignored, and the sprite is created at 0, 0.
		super(0.0f, 0.0f, textureRegion, vertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent,
			final float x, final float y) {
		// Action 1 only. Sets gameMode to "normal" and gives every marker a(false).
		if (touchEvent.e() == 1) {
			this.activity.playClickSound();
			this.activity.gameMode = "normal";
			// The loop is bounded by timerSlots.length but indexes timerMarkers, so timerMarkers
			// needs at least as many entries.
			for (int i = 0; i < this.activity.timerSlots.length; i++) {
				this.activity.timerMarkers[i].a(false);
			}
			this.activity.hideMenus();

			this.activity.startButton.e(1.0f);
			this.activity.engine.a(this.activity.setupScene);
		}
		return super.onAreaTouched(touchEvent, x, y);
	}
}
