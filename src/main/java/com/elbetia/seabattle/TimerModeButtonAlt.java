/*
 * Mode button for timer play. On touch action 1 it plays the click sound, sets gameMode to
 * "timer", hides the menus, calls a(true) on the timer markers, calls startButton.e(1.0f) and
 * gives the engine setupScene.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class TimerModeButtonAlt extends ButtonSprite {
	private MultiPlayerActivity activity;

	TimerModeButtonAlt(final MultiPlayerActivity activity, final float px, final float py,
			final TiledTextureRegion textureRegion, final VertexBufferManager vertexBufferObjectManager) {
		super(0.0f, 0.0f, textureRegion, vertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent touchEvent, final float x,
			final float y) {
		if (touchEvent.e() == 1) {
			this.activity.playClickSound();
			this.activity.gameMode = "timer";
			this.activity.hideMenus();
			// The loop is bounded by timerSlots.length while indexing timerMarkers, so
			// timerMarkers needs at least that many entries; NormalModeButton runs the same loop
			// with a(false).
			for (int i = 0; i < this.activity.timerSlots.length; i++) {
				this.activity.timerMarkers[i].a(true);
			}
			this.activity.startButton.e(1.0f);
			this.activity.engine.a(this.activity.setupScene);
		}
		return super.onAreaTouched(touchEvent, x, y);
	}

}
