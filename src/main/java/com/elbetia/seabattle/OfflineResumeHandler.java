/*
 * Button sprite whose release calls MultiPlayerActivity.access$10000 with true, then resumes the
 * game, closes the dialog, clears paused, enables board input and restarts the timers. Press shows
 * tile 1 and other actions tile 0.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class OfflineResumeHandler extends ButtonSprite
{
  private MultiPlayerActivity outerClass;

  OfflineResumeHandler(MultiPlayerActivity activity, float x, float y, TiledTextureRegion region,
                              VertexBufferManager vertexBufferManager)
  {
    // The x and y arguments are ignored, so the sprite starts at 0,0.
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
       // If access$10000 throws InterruptedException, none of the later steps run, the trace is
       // printed and paused is not cleared.
       try{
    	   MultiPlayerActivity.access$10000(this.outerClass, true);
    	  	this.outerClass.resumeGame();
    	  	this.outerClass.closeDialog();
    		this.outerClass.paused=false;
    		this.outerClass.enableBoardInput();
    		this.outerClass.restartTimers();
    	  	}catch(InterruptedException ex){
    	  		ex.printStackTrace();
    	  	}
    }else{
    	setState(0);
    }
    return true;
  }
}
