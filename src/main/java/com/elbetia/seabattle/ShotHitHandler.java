/*
 * Button sprite that asks MultiPlayerActivity to rotate the currently selected ship.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class ShotHitHandler extends ButtonSprite
{
  private MultiPlayerActivity outerClass;

  ShotHitHandler(MultiPlayerActivity activity, float x, float y, TiledTextureRegion region,
                        VertexBufferManager vertexBufferManager)
  {
    // This button is created at the given x and y.
    super(x,y,region, vertexBufferManager);
    this.outerClass = activity;
  }

  @Override
  public final boolean onAreaTouched(TouchEvent paramTouchEvent, float touchX, float touchY)
  {

    // Press does nothing. Release always calls playClickSound, and calls rotateSelectedShip only when no
    // dialog is open.
    if(paramTouchEvent.getAction()==0){
    }else if(paramTouchEvent.getAction()==1){
     this.outerClass.playClickSound();
      if(this.outerClass.activeDialog == -1){
    	  this.outerClass.rotateSelectedShip();
      }
    }
    // True is returned for every action, so the touch counts as handled even when nothing ran.
    return true;
  }
}
