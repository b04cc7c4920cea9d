package com.elbetia.seabattle;

import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;

final class AttackButtonHandler extends a.a.c.d.a_2 {
	private MultiPlayerActivity activity;

	AttackButtonHandler(MultiPlayerActivity act, float x, float y, TiledTextureRegion region,
			VertexBufferManager vertexBufferManager) {
		super(0.0f, 0.0f, region, vertexBufferManager);
		activity = act;
	}

	@Override
	public boolean a(a.a.d.b.a_2 event, float arg0, float arg1) {

		if (!activity.paused && !activity.gameFinished) {
			if (this != null) {
				if (c()) {
					if (event.e() == 0) {
						activity.playClickSound();

						a(1);

						if (!activity.paused) {
							// paused is set before showPauseMenu. While it is true,
							// TimerUpdateListener skips frames and this button ignores input.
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
