/*
 * Flag button for choosing a language: on release it finds the flagButtons entry sharing its
 * place, makes that index the languageIndex and refreshes the texts and layout; a press plays the
 * click sound, and other events reset every flag.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class LanguagePickerButton extends ButtonSprite
{
	private MultiPlayerActivity activity;

	LanguagePickerButton(MultiPlayerActivity activity, final float x,
                                final float y, final TiledTextureRegion textureRegion,
                                final VertexBufferManager vertexBufferManager)
	{
		// The x and y arguments are not passed on; the sprite starts at 0,0.
		super(0, 0, textureRegion, vertexBufferManager);
		this.activity = activity;
	}

	@Override
	public final boolean onAreaTouched(final TouchEvent event, final float localX, final float localY)
	{
		if(event.e()==0) {//if pressed down
			a(9);

			activity.playClickSound();
		} else {
			if(event.e()==1)//if released
			{
				//get x of selected flag
				float x=g();
				//find flag
				for(int iFlag =0; iFlag<activity.flagButtons.length; iFlag++)
				{
					// A flag matches only when both g() and h() equal this button's as exact
					// floats; with no match nothing changes.
					if(x==activity.flagButtons[iFlag].g() && h()==activity.flagButtons[iFlag].h())
					{
						//adjust

						a (iFlag);

						activity.languageIndex = iFlag;
						//change to flag
						activity.selectedFlag.a(activity.languageIndex);
						// loadLanguageStrings runs before the three labels read GameStrings, and
						// layout is redone only after the texts change.
						activity.loadLanguageStrings();
						activity.languageText.a(GameStrings.englishLabel);
						activity.selectLanguageText.a(GameStrings.selectLanguageLabel);
						activity.rememberMeText.a(GameStrings.rememberMeLabel);
						//resize and reposition
						activity.repositionLanguageLabels();
						activity.refreshLanguageScene();
						break;
					}
				}
			} //end if release
			else
			{
				//reset other button states
				for(int iFlag =0; iFlag<activity.flagButtons.length; iFlag++)
				{
					activity.flagButtons[iFlag].a(iFlag);
				}
			}
		}//end else
		return true;
	}
}
