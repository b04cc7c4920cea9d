package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class OptionButtonA extends ButtonSprite {
	private MultiPlayerActivity activity;

	OptionButtonA(MultiPlayerActivity activity, final float x,
                       final float y, final TiledTextureRegion textureRegion,
                       final VertexBufferManager vertexBufferManager) {
		super(0, 0, textureRegion, vertexBufferManager);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
		if(event.e()==0) {//if pressed down
			// A press only calls a(1); the action runs on release, and any other event calls a(0).
			a(1);
		} else {
			if(event.e()==1) {//if released
				activity.playClickSound();//sound effect
				a(0);
				// Menus are closed and the game resumed before engine.a switches to helpScene.
				activity.closeMenus();
				activity.resumeGame();
				activity.engine.a(activity.helpScene);
			} else {
				a(0);//reset button state
			}
		}
		return true;

	}
}
