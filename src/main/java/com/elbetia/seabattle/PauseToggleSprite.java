/*
 * Pause toggle: on an event whose e() is 0 it plays the click sound, flips paused through
 * resumeGame or pauseGame, then refreshes the settings labels.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class PauseToggleSprite extends ButtonSprite {
	private MultiPlayerActivity activity;

	PauseToggleSprite(MultiPlayerActivity activity, final float x,
                             final float y, final TiledTextureRegion textureRegion,
                             final VertexBufferManager vertexBufferManager) {
		super(0, 0, textureRegion, vertexBufferManager);
		this.activity = activity;
	}
	@Override
	public final boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
		if(event.e()==0) {
			activity.playClickSound();//play click sound effect
			if(activity.paused) {
				// resumeGame runs before paused is cleared, while pauseGame runs after it is set,
				// so each call sees paused as true.
				activity.resumeGame();
				activity.paused=false;//resume
			} else {
				activity.paused=true;//paused
				activity.pauseGame();
			}
			activity.updateSettingLabels(); //change text
		}
		return true;

	}
}
