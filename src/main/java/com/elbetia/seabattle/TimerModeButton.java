/*
 * Button that, on touch action 1, plays the click sound and calls showGameSetup. Unlike
 * NormalModeButton, ResetButton, OfflineStartButton and TimerModeButtonAlt, it never calls
 * super.onAreaTouched and returns true for every touch.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class TimerModeButton extends ButtonSprite {
	private MultiPlayerActivity activity;

	TimerModeButton(final MultiPlayerActivity activity, final float px, final float py, final TiledTextureRegion textureRegion,
			final VertexBufferManager vertexBufferObjectManager) {
		super(0.0f, 0.0f, textureRegion, vertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent, final float x, final float y) {
		if (touchEvent.e() == 1) {
			this.activity.playClickSound();
			this.activity.showGameSetup();
		} else {
			touchEvent.e();
		}
		return true;
	}
}
