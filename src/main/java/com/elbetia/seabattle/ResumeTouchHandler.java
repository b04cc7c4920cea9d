/*
 * Button sprite whose release pauses the timer, refreshes the board and sets confirmMenu as the
 * child scene of gameScene. Press shows tile 1 and other actions tile 0.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class ResumeTouchHandler extends ButtonSprite
{
  private MultiPlayerActivity outerClass;

  ResumeTouchHandler(MultiPlayerActivity activity, float x, float y, TiledTextureRegion region,
                            VertexBufferManager vertexBufferManager)
  {
    super(0.0F, 0.0F, region, vertexBufferManager);
    this.outerClass = activity;
  }

  @Override
  public final boolean onAreaTouched(TouchEvent paramTouchEvent, float touchX, float touchY)
  {

           if(paramTouchEvent.getAction()==0){
             setState(1);
           }else if(paramTouchEvent.getAction()==1){
             setState(0);
             this.outerClass.playClickSound();
            this.outerClass.pauseTimer();
            this.outerClass.refreshBoard();
            // The menu is set as the child scene whatever activeDialog holds.
            this.outerClass.gameScene.setChildScene(this.outerClass.confirmMenu);
           }else{
        	   setState(0);
           }
    // Every touch is reported as handled.
    return true;
  }
}
