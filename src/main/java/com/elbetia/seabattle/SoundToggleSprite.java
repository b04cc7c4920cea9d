/*
 * Sound toggle: each event whose e() is 0 plays the click sound, flips soundOn and refreshes the
 * settings labels; every touch is reported as handled.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class SoundToggleSprite extends ButtonSprite {
	private MultiPlayerActivity activity;

	SoundToggleSprite(MultiPlayerActivity activity, final float x,
							final float y, final TiledTextureRegion textureRegion,
							final VertexBufferManager vertexBufferManager) {
		// The x and y arguments are not passed on; the sprite starts at 0,0.
		super(0, 0, textureRegion, vertexBufferManager);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
		if(event.e()==0) {//if pressed down
			activity.playClickSound();//sound effect
			if(activity.soundOn) {
				activity.soundOn=false;
			} else {
				activity.soundOn=true;
			}
			// Labels are refreshed after the flip so they reflect the new soundOn value.
			activity.updateSettingLabels(); //change text
		}
		return true;

	}
}
