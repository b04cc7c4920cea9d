/*
 * Button sprite that, on release with no dialog open, pauses the timer and shows confirmMenu as
 * the child scene of gameScene.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class ConfirmHandler extends ButtonSprite
{
  private MultiPlayerActivity outerClass;

  ConfirmHandler(MultiPlayerActivity activity, float x, float y, TiledTextureRegion region,
                        VertexBufferManager vertexBufferManager)
  {
    // The x and y arguments are ignored, so the sprite starts at 0,0.
    super( 0.0F,0.0F,region, vertexBufferManager);
    this.outerClass = activity;
  }

  @Override
  public final boolean onAreaTouched(TouchEvent paramTouchEvent, float touchX, float touchY)
  {

    if(paramTouchEvent.getAction()==0){

    }else if(paramTouchEvent.getAction()==1){
     this.outerClass.playClickSound();
      // While a dialog is open, a release only plays the click.
      if(this.outerClass.activeDialog == -1){
    	  this.outerClass.pauseTimer();
    	  this.outerClass.gameScene.setChildScene(this.outerClass.confirmMenu);
      }
    }
    // The result comes from ButtonSprite.onAreaTouched rather than a fixed true, so the base class
    // also handles every touch.
    return super.onAreaTouched(paramTouchEvent, touchX, touchY);
  }
}
