package com.elbetia.seabattle;

import android.content.SharedPreferences;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class SaveLanguageButton extends ButtonSprite {
	private MultiPlayerActivity activity;

	SaveLanguageButton(MultiPlayerActivity activity, final float x,
                            final float y, final TiledTextureRegion textureRegion,
                            final VertexBufferManager vertexBufferManager) {
		// The x and y arguments are ignored, so this sprite is created at 0,0.
		super(0, 0, textureRegion, vertexBufferManager);
		this.activity = activity;

	}
	@Override
	public final boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
		if(event.e()==0) {//if pressed down
			activity.playClickSound();
		} else {
			// On release the index is stored as a string under "lanCode", with "remind" set to
			// "true", but only when remembering is on; commit() writes synchronously and its
			// result is ignored.
			if(event.e()==1) {//if released
				//check if remember me is selected
				//if selected then save language code

				if(activity.rememberLanguage == true) {
					//create editor
					SharedPreferences.Editor ed = activity.preferences.edit();
					//remove old value
					ed.remove("lanCode");
					//add new value
					ed.putString("lanCode", Integer.toString(activity.languageIndex));

					//remove old value
					ed.remove("remind");
					//add new value
					ed.putString("remind", "true");

					//commit transaction
					ed.commit();

				}
				// Switches to menuScene whether or not anything was saved.
				activity.gameTicks=0; //reset timer
				activity.engine.a(activity.menuScene); //to menu
			}
		}
		return true;

	}
}
