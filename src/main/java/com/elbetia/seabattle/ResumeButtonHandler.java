package com.elbetia.seabattle;

import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;

final class ResumeButtonHandler extends a.a.c.d.a_2 {
	private MultiPlayerActivity activity;

	ResumeButtonHandler(MultiPlayerActivity act, float x, float y, TiledTextureRegion region,
			VertexBufferManager vertexBufferManager) {
		super(0.0f, 0.0f, region, vertexBufferManager);
		activity = act;
	}

	@Override
	public boolean a(a.a.d.b.a_2 event, float arg0, float arg1) {

		if(event.e() == 1)
		{
			// Without a popup nothing happens, and the check reads startButton.n() rather than
			// this button's own value.
			if(activity.startButton != null)
			{
				if(activity.startButton.n() == 1.0f)
				{
					activity.playClickSound();
					activity.selectedOption = 0;
					activity.hideMenus();
					activity.engine.a(activity.gameScene);
				}
			}

		}




		return super.a(event, arg0, arg1);
	}

}
