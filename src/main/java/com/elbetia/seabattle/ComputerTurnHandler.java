/*
 * Button sprite that closes the current dialog on release and, against the computer opponent,
 * either resumes the computer's turn or starts the next one. Tile 1 is shown while pressed and
 * tile 0 otherwise.
 */
package com.elbetia.seabattle;

import lib.engine.entity.sprite.ButtonSprite;
import lib.engine.graphics.buffer.VertexBufferManager;
import lib.engine.graphics.texture.region.TiledTextureRegion;
import lib.engine.input.touch.TouchEvent;

final class ComputerTurnHandler extends ButtonSprite
{
  private MultiPlayerActivity outerClass;

  ComputerTurnHandler(MultiPlayerActivity activity, float x, float y, TiledTextureRegion region,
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
	  	this.outerClass.closeDialog();
	  	// Against any other opponentType a release only plays the click and closes the dialog, and
	  	// inputLocked keeps its value.
	  	if(this.outerClass.opponentType.equals("computer"))
	  	{
	  		// In timer mode with no time left, resumeComputerTurn runs instead of a new turn. Input is
	  		// unlocked on both paths.
	  		if((this.outerClass.gameMode.equals("timer")) && (this.outerClass.remainingSeconds == 0)){

	  			this.outerClass.resumeComputerTurn();
	  			this.outerClass.inputLocked=false;
	  		}
	  		else
	  		{
	  			this.outerClass.prepareNextTurn();
	  			this.outerClass.inputLocked=false;
	  			this.outerClass.resumeGame();
	  		}
	  	}
    }else{
    	// Any action other than press or release resets the tile to 0, so the button is not left
    	// drawn pressed.
    	setState(0);
    }
    return true;
  }
}
