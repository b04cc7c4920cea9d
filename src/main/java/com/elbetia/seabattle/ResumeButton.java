/*
 * Button whose release (e() of 1) plays the click sound and closes the pause menu; other events
 * change nothing, and every touch is reported as handled.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class ResumeButton extends ButtonSprite {
	private MultiPlayerActivity activity;

	ResumeButton(MultiPlayerActivity activity, final float x,
                          final float y, final TiledTextureRegion textureRegion,
                          final VertexBufferManager vertexBufferManager) {
		// The x and y arguments are not passed on; the sprite starts at 0,0.
		super(0, 0, textureRegion, vertexBufferManager);
		this.activity = activity;

	}

	@Override
	public final boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
		if(event.e()==1) {//if released
			activity.playClickSound();//play sound effect
			activity.closePauseMenu();
		} else {
			event.e();
		}
		return true;

	}
}
