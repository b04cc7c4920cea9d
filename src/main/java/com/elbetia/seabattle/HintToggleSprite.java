/*
 * Checkbox-style sprite that flips rememberLanguage and sets rememberCheckbox to match, acting
 * only on events whose e() is 0 and reporting every touch as handled.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class HintToggleSprite extends ButtonSprite {
	private MultiPlayerActivity activity;

	HintToggleSprite(MultiPlayerActivity activity, final float x,
                            final float y, final TiledTextureRegion textureRegion,
                            final VertexBufferManager vertexBufferManager) {
		super(x, y, textureRegion, vertexBufferManager);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
		if(event.e()==0) {
			activity.playClickSound(); //play click sound


			// A C() of 0 counts as unchecked; any other value switches back to unchecked, so the
			// flag and the checkbox state change together on each press.
			if(activity.rememberCheckbox.C() == 0) {
				activity.rememberLanguage=true; //remember the language
				activity.rememberCheckbox.a(1); //checked
			} else {
				activity.rememberLanguage=false; //do not remember the language
				activity.rememberCheckbox.a(0); //unchecked
			}
		}
		return true;

	}
}
