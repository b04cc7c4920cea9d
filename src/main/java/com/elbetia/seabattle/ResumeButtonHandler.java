/*
 * Resume button for the pause menu. A touch whose e() is 1 acts only while startButton exists and
 * its n() is 1.0f. It then plays a click, resets selectedOption to 0, hides the menus and passes
 * gameScene to engine.a(). Every touch is then passed to the ButtonSprite handler, whose result is
 * returned.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class ResumeButtonHandler extends ButtonSprite {
	private MultiPlayerActivity activity;

	ResumeButtonHandler(MultiPlayerActivity act, float x, float y, TiledTextureRegion region,
			VertexBufferManager vertexBufferManager) {
		super(0.0f, 0.0f, region, vertexBufferManager);
		activity = act;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {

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




		return super.onAreaTouched(event, touchX, touchY);
	}

}
