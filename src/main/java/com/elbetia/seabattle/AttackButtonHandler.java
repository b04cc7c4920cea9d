/*
 * Pause button for the match screen. Touches do nothing while the match is paused or finished.
 * While c() is true, an event whose e() is 0 plays a click, calls a(1), sets paused and shows the
 * pause menu. Any other event only calls a(0). Because paused is set here, later touches are
 * ignored for as long as it stays true.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class AttackButtonHandler extends ButtonSprite {
	private MultiPlayerActivity activity;

	AttackButtonHandler(MultiPlayerActivity act, float x, float y, TiledTextureRegion region,
			VertexBufferManager vertexBufferManager) {
		super(0.0f, 0.0f, region, vertexBufferManager);
		activity = act;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {

		if (!activity.paused && !activity.gameFinished) {
			if (this != null) {
				if (c()) {
					if (event.e() == 0) {
						activity.playClickSound();

						a(1);

						if (!activity.paused) {
							activity.paused = true;
							activity.showPauseMenu();

						}

					} else {
						a(0);
					}

				}

			}

		}

		return true;
	}

}
