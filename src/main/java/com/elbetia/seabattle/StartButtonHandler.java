/*
 * Start button. When event.e() is 1 and this button's n() is 1.0f, it plays a click, sets
 * GameStrings.timeLimit to 9, clears gameActive and refreshes the display before calling e(0.90f)
 * and startGame(). The value 9 selects the second ship table in GameSetupCallback and the
 * requestCodeB/D durations in TimerButtonHandler.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class StartButtonHandler extends ButtonSprite {
	private MultiPlayerActivity activity;

	StartButtonHandler(MultiPlayerActivity act, float x, float y, TiledTextureRegion region,
			VertexBufferManager vertexBufferManager) {
		super(0.0f, 0.0f, region, vertexBufferManager);
		activity = act;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {

		if(event.e() == 1)
		{
			if(n() == 1.0f)
			{
				activity.playClickSound();
				GameStrings.timeLimit = 9;
				activity.gameActive = false;
				activity.updateDisplay();
				e(0.90f);
				activity.startGame();

			}

		}




		return super.onAreaTouched(event, touchX, touchY);
	}

}
