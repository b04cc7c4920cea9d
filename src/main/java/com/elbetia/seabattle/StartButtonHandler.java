package com.elbetia.seabattle;

import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;

/**
 * Start only happens on event code 1 and only when n() is exactly 1.0f.
 */
final class StartButtonHandler extends a.a.c.d.a_2 {
	private MultiPlayerActivity activity;

	StartButtonHandler(MultiPlayerActivity act, float x, float y, TiledTextureRegion region,
			VertexBufferManager vertexBufferManager) {
		super(0.0f, 0.0f, region, vertexBufferManager);
		activity = act;
	}

	@Override
	public boolean a(a.a.d.b.a_2 event, float arg0, float arg1) {

		if(event.e() == 1)
		{
			if(n() == 1.0f)
			{
				activity.playClickSound();
				// Setting timeLimit to 9 here selects the second ship layout in GameSetupCallback,
				// so it must come before startGame.
				GameStrings.timeLimit = 9;
				activity.gameActive = false;
				activity.updateDisplay();
				e(0.90f);
				activity.startGame();

			}

		}




		return super.a(event, arg0, arg1);
	}

}
