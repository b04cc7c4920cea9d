/*
 * Button that, on touch action 1, plays the click sound, sets selectedOption to 0, hides the menus
 * and calls showGameSetup. px and py are ignored, so the sprite sits at 0, 0. Every touch still
 * goes to super.onAreaTouched.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class ResetButton extends ButtonSprite {
	private MultiPlayerActivity activity;

	ResetButton(final MultiPlayerActivity activity, final float px,
			final float py, final TiledTextureRegion textureRegion,
			final VertexBufferManager vertexBufferObjectManager) {
		super(0.0f, 0.0f, textureRegion, vertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent,
			final float x, final float y) {
		if (touchEvent.e() == 1) {
			this.activity.playClickSound();
			this.activity.selectedOption = 0;
			this.activity.hideMenus();
			this.activity.showGameSetup();
		}
		return super.onAreaTouched(touchEvent, x, y);
	}
}
